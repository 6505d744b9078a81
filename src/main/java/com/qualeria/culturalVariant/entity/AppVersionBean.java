/*
 * Holds the version-check reply: a status string plus a nested DataInfo carrying the update type,
 * the update description and the update link, all read through getters.
 */
package com.qualeria.culturalVariant.entity;

/** 版本检查的回复 */
public class AppVersionBean {
    private String status;
    private DataInfo data;
    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public static class DataInfo {
        private String updateType;
        private String updateDescription;
        private String updateLink;
        public String getUpdateType() { return updateType; }
        public String getUpdateDescription() { return updateDescription; }
        public String getUpdateLink() { return updateLink; }
    }
}
