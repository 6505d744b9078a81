package com.qualeria.culturalVariant.entity;

/** 收藏的场馆列表：与SpaceListBean同一结构 */
public class CollectSpaceListBean extends SpaceListBean {
}
