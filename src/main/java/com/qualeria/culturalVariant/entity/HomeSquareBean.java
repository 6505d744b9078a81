package com.qualeria.culturalVariant.entity;

/** 广场内容（其字段无人读取） */
public class HomeSquareBean {}
