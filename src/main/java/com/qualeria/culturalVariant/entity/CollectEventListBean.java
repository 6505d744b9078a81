package com.qualeria.culturalVariant.entity;

/** 收藏的活动列表：与EventListBean同一结构 */
public class CollectEventListBean extends EventListBean {
}
