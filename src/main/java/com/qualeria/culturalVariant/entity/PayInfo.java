/*
 * Holds one row for the payment page. The int type field picks the kind of row, and the string
 * fields hold the text that row shows. Every field except type is a string, so prices and counts
 * arrive already formatted.
 */
package com.qualeria.culturalVariant.entity;

/** 支付页的一行：0 标题行，1 价格行，其他 支付方式行 */
public class PayInfo {
    /**
     * The type field works as a tag. Values 0 and 1 have fixed meanings, and any other value, such
     * as 2 or 7, falls into the payment-method case.
     */
    private int type;
    private String title;
    private String date;
    private String venueName;
    private String seats;
    private String linkman;
    /**
     * ticket_price, num and total_price are set separately. Nothing here computes total_price from
     * the other two, so the caller keeps them consistent: for example, price 20 with num 3 should
     * pair with total 60.
     */
    private String ticket_price;
    private String num;
    private String total_price;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getVenueName() { return venueName; }
    public void setVenueName(String venueName) { this.venueName = venueName; }
    public String getSeats() { return seats; }
    public void setSeats(String seats) { this.seats = seats; }
    public String getLinkman() { return linkman; }
    public void setLinkman(String linkman) { this.linkman = linkman; }
    public String getTicket_price() { return ticket_price; }
    public void setTicket_price(String ticket_price) { this.ticket_price = ticket_price; }
    public String getNum() { return num; }
    public void setNum(String num) { this.num = num; }
    public String getTotal_price() { return total_price; }
    public void setTotal_price(String total_price) { this.total_price = total_price; }
}
