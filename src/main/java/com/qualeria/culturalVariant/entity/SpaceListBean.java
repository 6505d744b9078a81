/*
 * Holds the venue-list reply: a status plus a list of serializable DataInfo entries with the venue
 * id and name. SpaceMapListBean reuses DataInfo, and the collect and comment venue lists extend
 * this class unchanged.
 */
package com.qualeria.culturalVariant.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 场馆列表 */
public class SpaceListBean {
    private String status;
    private ArrayList<DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }
    public static class DataInfo implements Serializable {
        private String venueId;
        private String venueName;
        public String getVenueId() { return venueId; }
        public String getVenueName() { return venueName; }
    }
}
