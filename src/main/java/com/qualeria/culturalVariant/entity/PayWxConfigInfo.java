/*
 * Holds the WeChat-pay config reply: a status plus the whole payload kept as one string.
 */
package com.qualeria.culturalVariant.entity;

/** 微信支付信息的回复 */
public class PayWxConfigInfo {
    private String status;
    private String data;
    public String getStatus() { return status; }
    public String getData() { return data; }
}
