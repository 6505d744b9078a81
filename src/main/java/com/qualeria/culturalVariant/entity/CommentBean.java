package com.qualeria.culturalVariant.entity;

/** 评论列表（其字段无人读取） */
public class CommentBean {}
