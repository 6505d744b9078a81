/*
 * Holds one order row that may be an activity order or a room order. It carries the shared order
 * fields, the activity fields, the room fields and the team-user fields together, so one list
 * type, OrderListHistoryBean's data, can hold either kind.
 */
package com.qualeria.culturalVariant.entity;

/** 订单列表的一项（活动订单或活动室订单） */
public class BaseOrderListBean {
    /**
     * Fields common to both order kinds. Every value here is a string, including the price and the
     * vote count, so any arithmetic or comparison needs a parse first.
     */
    private String orderTime;
    private String orderNumber;
    private String orderPrice;
    private String orderVotes;
    private String orderPayStatus;
    private String orderPaymentStatus;
    /**
     * Activity-order fields: the order id, the activity's id, name and icon URL, its address, its
     * date-time text and its seats text.
     */
    private String activityOrderId;
    private String activityId;
    private String activityName;
    private String activityIconUrl;
    private String activityAddress;
    private String activityEventDateTime;
    private String activitySeats;
    /**
     * Room-order fields. A room order has its own id and number (roomOrderId, roomOrderNo) in
     * addition to the shared orderNumber.
     */
    private String roomOrderId;
    private String roomOrderNo;
    private String roomName;
    private String roomPicUrl;
    private String roomTime;
    private String venueName;
    /**
     * Further price and status fields. Like the rest, they are text and are not tied to the fields
     * above by any check in this class.
     */
    private String price;
    private String orderStatus;
    private String checkStatus;
    /**
     * Team-user fields: an id, a team name and a display flag. The flag is a string, not a
     * boolean.
     */
    private String tuserId;
    private String tuserTeamName;
    private String tuserIsDisplay;
    /**
     * The class has only getters and no setters, so code using a row can read it but cannot change
     * it.
     */
    public String getOrderTime() { return orderTime; }
    public String getOrderNumber() { return orderNumber; }
    public String getOrderPrice() { return orderPrice; }
    public String getOrderVotes() { return orderVotes; }
    public String getOrderPayStatus() { return orderPayStatus; }
    public String getOrderPaymentStatus() { return orderPaymentStatus; }
    public String getActivityOrderId() { return activityOrderId; }
    public String getActivityId() { return activityId; }
    public String getActivityName() { return activityName; }
    public String getActivityIconUrl() { return activityIconUrl; }
    public String getActivityAddress() { return activityAddress; }
    public String getActivityEventDateTime() { return activityEventDateTime; }
    public String getActivitySeats() { return activitySeats; }
    public String getRoomOrderId() { return roomOrderId; }
    public String getRoomOrderNo() { return roomOrderNo; }
    public String getRoomName() { return roomName; }
    public String getRoomPicUrl() { return roomPicUrl; }
    public String getRoomTime() { return roomTime; }
    public String getVenueName() { return venueName; }
    public String getPrice() { return price; }
    public String getOrderStatus() { return orderStatus; }
    public String getCheckStatus() { return checkStatus; }
    public String getTuserId() { return tuserId; }
    public String getTuserTeamName() { return tuserTeamName; }
    public String getTuserIsDisplay() { return tuserIsDisplay; }
}
