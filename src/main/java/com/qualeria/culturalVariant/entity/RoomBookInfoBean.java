/*
 * Only the nested DataInfo carries data. It is a serializable room-booking summary with the order
 * id, the room and venue names, the date and open period, the booker's name and phone number, and
 * the team user's name and display flag.
 */
package com.qualeria.culturalVariant.entity;

import java.io.Serializable;

/** 活动室预订信息 */
public class RoomBookInfoBean {
    public static class DataInfo implements Serializable {
        /**
         * The id is named cmsRoomOrderId here, while the order beans use roomOrderId, so moving a
         * value between them is done by hand. tuserIsDisplay is a string flag.
         */
        private String cmsRoomOrderId;
        private String roomName;
        private String venueName;
        private String date;
        private String openPeriod;
        private String orderName;
        private String orderTel;
        private String tuserName;
        private String tuserIsDisplay;
        public String getCmsRoomOrderId() { return cmsRoomOrderId; }
        public String getRoomName() { return roomName; }
        public String getVenueName() { return venueName; }
        public String getDate() { return date; }
        public String getOpenPeriod() { return openPeriod; }
        public String getOrderName() { return orderName; }
        public String getOrderTel() { return orderTel; }
        public String getTuserName() { return tuserName; }
        public String getTuserIsDisplay() { return tuserIsDisplay; }
    }
}
