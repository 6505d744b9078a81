/*
 * Holds the registration reply as two strings: a status and a data payload with no further
 * structure.
 */
package com.qualeria.culturalVariant.entity;

/** 注册的回复 */
public class RegisterBean {
    private String status;
    private String data;
    public String getStatus() { return status; }
    public String getData() { return data; }
}
