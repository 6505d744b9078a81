/*
 * Holds the code-login reply, which has two status levels: the outer status of the reply and the
 * DataInfo status that sits alongside the user id and an error message.
 */
package com.qualeria.culturalVariant.entity;

/** 验证码登录的回复 */
public class LoginBean {
    private String status;
    private DataInfo data;
    public String getStatus() { return status; }
    public DataInfo getData() { return data; }
    public static class DataInfo {
        private String status;
        private String userId;
        private String errorMsg;
        public String getStatus() { return status; }
        public String getUserId() { return userId; }
        public String getErrorMsg() { return errorMsg; }
    }
}
