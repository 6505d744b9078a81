package com.qualeria.culturalVariant.entity;

/** 首页内容（其字段无人读取） */
public class HomeContentBean {}
