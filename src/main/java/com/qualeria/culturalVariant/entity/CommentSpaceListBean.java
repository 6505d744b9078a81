package com.qualeria.culturalVariant.entity;

/** 评论过的场馆列表：与SpaceListBean同一结构 */
public class CommentSpaceListBean extends SpaceListBean {
}
