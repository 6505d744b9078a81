package com.qualeria.culturalVariant.entity;

/** 搜索联想（其字段无人读取） */
public class SearchAutoBean {}
