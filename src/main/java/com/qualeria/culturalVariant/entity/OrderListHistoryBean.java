/*
 * Holds an order-list reply whose entries are BaseOrderListBean rows, so activity and room orders
 * share one list.
 */
package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 订单列表（待审核、待付款、待使用、历史） */
public class OrderListHistoryBean {
    private String status;
    private ArrayList<BaseOrderListBean> data;
    public String getStatus() { return status; }
    public ArrayList<BaseOrderListBean> getData() { return data; }
}
