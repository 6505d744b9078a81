/*
 * Holds the activity-order detail reply: a status plus one DataInfo of flat string fields. Those
 * fields cover the activity, its place and schedule, its price and credit cost, the order's
 * identity and contact, and its payment state. Nothing is typed: coordinates, dates, counts and
 * flags are all strings, so callers parse what they need. The class exposes getters only.
 */
package com.qualeria.culturalVariant.entity;

/** 活动订单详情 */
public class OrderDetailEventBean {
    private String status;
    private DataInfo data;
    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public static class DataInfo {
        /**
         * Identity and display fields of the activity. activityIconUrl and activityQrcodeUrl are
         * URLs held as text, and activityIsDel is a string flag.
         */
        private String activityOrderId;
        private String activityId;
        private String activityName;
        private String activityIconUrl;
        private String activityQrcodeUrl;
        private String activityIsDel;
        /**
         * Location fields: an address and a site as text, plus activityLat and activityLon as
         * strings, which must become numbers before they can place a map marker.
         */
        private String activityAddress;
        private String activitySite;
        private String activityLat;
        private String activityLon;
        /**
         * Schedule fields: a combined date-time text, plus separate start and end dates.
         */
        private String activityEventDateTime;
        private String eventDate;
        private String eventEndDate;
        /**
         * Sales and cost fields: the online-sales flag, the seats text, the paid price and the
         * total credit cost, all held as strings.
         */
        private String activitySalesOnline;
        private String activitySeats;
        private String activityPayPrice;
        private String costTotalCredit;
        private String venueName;
        /**
         * Order identity and contact fields: the order number, the order time, the validation
         * code, the booker's name and phone number, and the vote count.
         */
        private String orderNumber;
        private String orderTime;
        private String orderValidateCode;
        private String orderName;
        private String orderPhoneNo;
        private String orderVotes;
        /**
         * Payment fields: the pay type, the pay time, and two separate status strings,
         * orderPayStatus and orderPaymentStatus, matching the pair in BaseOrderListBean.
         */
        private String orderPayType;
        private String orderPayTime;
        private String orderPayStatus;
        private String orderPaymentStatus;
        public String getActivityOrderId() { return activityOrderId; }
        public String getActivityId() { return activityId; }
        public String getActivityName() { return activityName; }
        public String getActivityIconUrl() { return activityIconUrl; }
        public String getActivityQrcodeUrl() { return activityQrcodeUrl; }
        public String getActivityIsDel() { return activityIsDel; }
        public String getActivityAddress() { return activityAddress; }
        public String getActivitySite() { return activitySite; }
        public String getActivityLat() { return activityLat; }
        public String getActivityLon() { return activityLon; }
        public String getActivityEventDateTime() { return activityEventDateTime; }
        public String getEventDate() { return eventDate; }
        public String getEventEndDate() { return eventEndDate; }
        public String getActivitySalesOnline() { return activitySalesOnline; }
        public String getActivitySeats() { return activitySeats; }
        public String getActivityPayPrice() { return activityPayPrice; }
        public String getCostTotalCredit() { return costTotalCredit; }
        public String getVenueName() { return venueName; }
        public String getOrderNumber() { return orderNumber; }
        public String getOrderTime() { return orderTime; }
        public String getOrderValidateCode() { return orderValidateCode; }
        public String getOrderName() { return orderName; }
        public String getOrderPhoneNo() { return orderPhoneNo; }
        public String getOrderVotes() { return orderVotes; }
        public String getOrderPayType() { return orderPayType; }
        public String getOrderPayTime() { return orderPayTime; }
        public String getOrderPayStatus() { return orderPayStatus; }
        public String getOrderPaymentStatus() { return orderPaymentStatus; }
    }
}
