package com.qualeria.culturalVariant.entity;

/** 藏品详情（其字段无人读取） */
public class AntiqueDetailBean {}
