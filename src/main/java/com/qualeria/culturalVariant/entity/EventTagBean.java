package com.qualeria.culturalVariant.entity;

/** 活动标签（其字段无人读取） */
public class EventTagBean {}
