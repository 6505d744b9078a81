/*
 * Acts as the outer holder for DataInfo, a serializable area entry with a place name, its parent's
 * name and its parent's id.
 */
package com.qualeria.culturalVariant.entity;

import java.io.Serializable;

/** 区域 */
public class AreaListBean {
    public static class DataInfo implements Serializable {
        private String placeName;
        private String placeParentName;
        private String placeParentId;
        public String getPlaceName() { return placeName; }
        public String getPlaceParentName() { return placeParentName; }
        public String getPlaceParentId() { return placeParentId; }
    }
}
