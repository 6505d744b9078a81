/*
 * Holds the points-history reply: a status plus a list of records, each exposing only the reason
 * text for its points change.
 */
package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 积分记录列表 */
public class ScoreBean {
    private String status;
    private ArrayList<DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }
    public static class DataInfo {
        private String integralReason;
        public String getIntegralReason() { return integralReason; }
    }
}
