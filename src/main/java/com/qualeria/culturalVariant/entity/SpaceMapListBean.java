/*
 * Holds the map-view venue reply. It reuses SpaceListBean.DataInfo, so map entries and list
 * entries expose the same id and name fields.
 */
package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 地图上的场馆列表 */
public class SpaceMapListBean {
    private String status;
    private ArrayList<SpaceListBean.DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<SpaceListBean.DataInfo> getData() { return data; }
}
