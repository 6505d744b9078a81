package com.qualeria.culturalVariant.entity;

/** 活动子标签（其字段无人读取） */
public class EventTagSubBean {}
