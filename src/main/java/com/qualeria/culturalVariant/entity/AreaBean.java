/*
 * Wraps an area-list reply as a status plus a list that reuses AreaListBean.DataInfo entries.
 */
package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 区域列表 */
public class AreaBean {
    private String status;
    private ArrayList<AreaListBean.DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<AreaListBean.DataInfo> getData() { return data; }
}
