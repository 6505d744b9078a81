/*
 * Uses the same two-string shape as RegisterBean and PayWxConfigInfo, so one reader can handle any
 * of them.
 */
package com.qualeria.culturalVariant.entity;

/** 服务器的一般回复：状态与一段文字（提示、验证码、图片地址等） */
public class ResultBean {
    private String status;
    private String data;
    public String getStatus() { return status; }
    public String getData() { return data; }
}
