/*
 * Holds the activity-list reply: a status plus a list of serializable DataInfo entries. The outer
 * class is not Serializable but its entries are, so single entries can travel in an Intent. The
 * collect and comment activity-list beans extend it unchanged.
 */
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
        // What EventMethod's price and label rules read
        private String activityType;
        /**
         * Price, seckill and remaining-ticket values are all strings, so a numeric test (for
         * example ticketsRemain > 0) or a flag test on isSeckill has to parse or compare text.
         */
        private String priceType;
        private String pricesType;
        private String price;
        private String seckillPrice;
        private String isSeckill;
        private String ticketsRemain;
        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityType() { return activityType; }
        public String getPriceType() { return priceType; }
        public String getPricesType() { return pricesType; }
        public String getPrice() { return price; }
        public String getSeckillPrice() { return seckillPrice; }
        public String getIsSeckill() { return isSeckill; }
        public String getTicketsRemain() { return ticketsRemain; }
    }
}
