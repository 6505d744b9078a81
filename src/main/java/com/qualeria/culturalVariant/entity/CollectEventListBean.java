package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 收藏的活动列表 */
public class CollectEventListBean {
    private String status;
    private ArrayList<EventListBean.DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<EventListBean.DataInfo> getData() { return data; }
}
