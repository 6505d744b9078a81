/*
 * Acts as the outer holder for an empty DataInfo; neither class declares any fields.
 */
package com.qualeria.culturalVariant.entity;

/** 秒杀场次 */
public class KillListBean {
    public static class DataInfo {}
}
