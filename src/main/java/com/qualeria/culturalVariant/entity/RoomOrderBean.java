package com.qualeria.culturalVariant.entity;

/** 活动室预订（其字段无人读取） */
public class RoomOrderBean {}
