/*
 * Holds the home-banner reply: a status plus a list of ad slots. Each slot has an image URL, a
 * sort key, a URL, a link, a link type and a title.
 */
package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 首页广告位列表 */
public class HomeBannerBean {
    private String status;
    private ArrayList<DataInfo> data;
    public String getStatus() { return status; }
    public ArrayList<DataInfo> getData() { return data; }
    /**
     * advertSort is text, so sorting on it without parsing compares strings: "10" would come
     * before "9".
     */
    public static class DataInfo {
        private String advertImgUrl;
        private String advertSort;
        private String advertUrl;
        private String advertLink;
        private String advertLinkType;
        private String advertTitle;
        public String getAdvertImgUrl() { return advertImgUrl; }
        public String getAdvertSort() { return advertSort; }
        public String getAdvertUrl() { return advertUrl; }
        public String getAdvertLink() { return advertLink; }
        public String getAdvertLinkType() { return advertLinkType; }
        public String getAdvertTitle() { return advertTitle; }
    }
}
