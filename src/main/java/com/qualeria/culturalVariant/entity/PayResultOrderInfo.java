/*
 * Holds the display data for one paid ticket as mutable strings: the title, venue, date, seats,
 * contact, a ticket code and a QR code.
 */
package com.qualeria.culturalVariant.entity;

/** 支付成功后的一张票 */
public class PayResultOrderInfo {
    private String title;
    /**
     * The field is named venuename in lower case, unlike venueName in PayInfo, so copying between
     * the two beans needs an explicit mapping.
     */
    private String venuename;
    private String date;
    private String seats;
    private String linkman;
    /**
     * ticketCode and qrCode are independent values; the QR string is stored as given and is not
     * derived from ticketCode here.
     */
    private String ticketCode;
    private String qrCode;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getVenuename() { return venuename; }
    public void setVenuename(String venuename) { this.venuename = venuename; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getSeats() { return seats; }
    public void setSeats(String seats) { this.seats = seats; }
    public String getLinkman() { return linkman; }
    public void setLinkman(String linkman) { this.linkman = linkman; }
    public String getTicketCode() { return ticketCode; }
    public void setTicketCode(String ticketCode) { this.ticketCode = ticketCode; }
    public String getQrCode() { return qrCode; }
    public void setQrCode(String qrCode) { this.qrCode = qrCode; }
}
