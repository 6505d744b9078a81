/*
 * Holds the venue-detail reply: a status plus one DataInfo with the venue id and name. Both levels
 * are Serializable, so the whole reply can be placed in an Intent or Bundle.
 */
package com.qualeria.culturalVariant.entity;

import java.io.Serializable;

/** 场馆详情 */
public class SpaceDetailBean implements Serializable {
    private String status;
    private DataInfo data;
    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public static class DataInfo implements Serializable {
        private String venueId;
        private String venueName;
        public String getVenueId() { return venueId; }
        public String getVenueName() { return venueName; }
    }
}
