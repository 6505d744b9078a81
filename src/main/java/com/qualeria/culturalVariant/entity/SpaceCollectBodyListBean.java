package com.qualeria.culturalVariant.entity;

/** 场馆藏品列表（其字段无人读取） */
public class SpaceCollectBodyListBean {}
