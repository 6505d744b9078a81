/*
 * Holds the room-order detail reply: a status plus one DataInfo of flat string fields. Those
 * fields cover the room, the venue and its position, the order's identity and contact, the booked
 * date and period, and the review and team-user state. The class exposes getters only, and
 * coordinates and flags stay strings.
 */
package com.qualeria.culturalVariant.entity;

/** 活动室订单详情 */
public class OrderDetailRoomBean {
    private String status;
    private DataInfo data;
    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public static class DataInfo {
        /**
         * Room fields: the room order id, the room id, the room name, a picture URL and a QR-code
         * URL.
         */
        private String roomOrderId;
        private String roomId;
        private String roomName;
        private String roomPicUrl;
        private String roomQrcodeUrl;
        /**
         * Venue fields: the venue name and address, plus venueLat and venueLon as strings that
         * need parsing before use as coordinates.
         */
        private String venueName;
        private String venueAddress;
        private String venueLat;
        private String venueLon;
        /**
         * Order identity and contact fields: the order number, the order time, the validation
         * code, the booker's name and the phone number (orderTel here, where the activity detail
         * uses orderPhoneNo).
         */
        private String orderNumber;
        private String orderTime;
        private String orderValidateCode;
        private String orderName;
        private String orderTel;
        /**
         * Booking slot fields: a date plus an open-period text, followed by the booking status and
         * the check status as separate strings.
         */
        private String date;
        private String openPeriod;
        private String bookStatus;
        private String checkStatus;
        /**
         * Team-user fields: an id, a name and a display flag held as a string.
         */
        private String tuserId;
        private String tuserName;
        private String tuserIsDisplay;
        public String getRoomOrderId() { return roomOrderId; }
        public String getRoomId() { return roomId; }
        public String getRoomName() { return roomName; }
        public String getRoomPicUrl() { return roomPicUrl; }
        public String getRoomQrcodeUrl() { return roomQrcodeUrl; }
        public String getVenueName() { return venueName; }
        public String getVenueAddress() { return venueAddress; }
        public String getVenueLat() { return venueLat; }
        public String getVenueLon() { return venueLon; }
        public String getOrderNumber() { return orderNumber; }
        public String getOrderTime() { return orderTime; }
        public String getOrderValidateCode() { return orderValidateCode; }
        public String getOrderName() { return orderName; }
        public String getOrderTel() { return orderTel; }
        public String getDate() { return date; }
        public String getOpenPeriod() { return openPeriod; }
        public String getBookStatus() { return bookStatus; }
        public String getCheckStatus() { return checkStatus; }
        public String getTuserId() { return tuserId; }
        public String getTuserName() { return tuserName; }
        public String getTuserIsDisplay() { return tuserIsDisplay; }
    }
}
