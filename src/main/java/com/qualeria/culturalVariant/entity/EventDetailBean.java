/*
 * Holds the activity-detail reply: a status plus one DataInfo with the activity id and name. Both
 * levels are Serializable, so a detail can be placed in an Intent or Bundle extra.
 */
package com.qualeria.culturalVariant.entity;

import java.io.Serializable;

/** 活动详情 */
public class EventDetailBean implements Serializable {
    private String status;
    private DataInfo data;
    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public static class DataInfo implements Serializable {
        private String activityId;
        private String activityName;
        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
    }
}
