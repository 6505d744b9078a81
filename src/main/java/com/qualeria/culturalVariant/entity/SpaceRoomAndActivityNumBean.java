package com.qualeria.culturalVariant.entity;

/** 场馆的活动室数与活动数（其字段无人读取） */
public class SpaceRoomAndActivityNumBean {}
