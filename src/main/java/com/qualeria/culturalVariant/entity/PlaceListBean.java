/*
 * Acts as the outer holder for an empty DataInfo; neither class declares any fields.
 */
package com.qualeria.culturalVariant.entity;

/** 附近地点 */
public class PlaceListBean {
    public static class DataInfo {}
}
