package com.qualeria.culturalVariant.entity;

/** 藏品列表（其字段无人读取） */
public class AntiqueListBean {}
