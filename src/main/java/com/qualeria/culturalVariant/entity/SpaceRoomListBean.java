package com.qualeria.culturalVariant.entity;

/** 场馆的活动室列表（其字段无人读取） */
public class SpaceRoomListBean {}
