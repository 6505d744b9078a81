package com.qualeria.culturalVariant.entity;

import java.io.Serializable;
import java.util.ArrayList;

/** 活动列表 */
public class EventListBean {
    private String status;
    private ArrayList<DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }
    public static class DataInfo implements Serializable {
        private String activityId;
        private String activityName;
        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
    }
}
