/*
 * Nests BannerInfo two levels deep inside DataInfo; BannerInfo holds an image URL, a sort key and
 * a target URL, all as strings and all filled through setters.
 */
package com.qualeria.culturalVariant.entity;

/** 活动广告 */
public class BannerEventBean {
    public static class DataInfo {
        public static class BannerInfo {
            private String advertImgUrl;
            private String advertSort;
            private String advertUrl;
            public void setAdvertImgUrl(String advertImgUrl) { this.advertImgUrl = advertImgUrl; }
            public void setAdvertSort(String advertSort) { this.advertSort = advertSort; }
            public void setAdvertUrl(String advertUrl) { this.advertUrl = advertUrl; }
        }
    }
}
