package com.qualeria.culturalVariant.entity;

/** 点赞列表（其字段无人读取） */
public class ZanListBean {}
