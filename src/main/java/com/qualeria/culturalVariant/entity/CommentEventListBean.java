package com.qualeria.culturalVariant.entity;

/** 评论过的活动列表：与EventListBean同一结构 */
public class CommentEventListBean extends EventListBean {
}
