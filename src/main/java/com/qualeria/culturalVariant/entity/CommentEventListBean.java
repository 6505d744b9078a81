package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 评论过的活动列表 */
public class CommentEventListBean {
    private String status;
    private ArrayList<EventListBean.DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<EventListBean.DataInfo> getData() { return data; }
}
