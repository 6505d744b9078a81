/*
 * Holds the room-detail reply: a status plus one DataInfo with the room id and name. Unlike the
 * activity and venue detail beans, neither class is Serializable.
 */
package com.qualeria.culturalVariant.entity;

/** 活动室详情 */
public class RoomDetailBean {
    private String status;
    private DataInfo data;
    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public static class DataInfo {
        private String roomId;
        private String roomName;
        public String getRoomId() { return roomId; }
        public String getRoomName() { return roomName; }
    }
}
