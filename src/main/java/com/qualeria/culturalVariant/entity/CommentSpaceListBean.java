package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 评论过的场馆列表 */
public class CommentSpaceListBean {
    private String status;
    private ArrayList<SpaceListBean.DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<SpaceListBean.DataInfo> getData() { return data; }
}
