/*
 * Holds a label and value pair. Both parts are set only in the constructor and are then read
 * through getters.
 */
package com.qualeria.culturalVariant.entity;

/** 订单详情的一行：名称与值 */
public class NameValuePair {
    private String name;
    private String value;
    public NameValuePair(String name, String value) { this.name = name; this.value = value; }
    public String getName() { return name; }
    public String getValue() { return value; }
}
