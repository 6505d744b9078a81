/*
 * Holds the user-info reply: a status plus a list of userinfo records. LoginPswActivity casts both
 * the password-login reply and the profile reply to this type and reads only the first record each
 * time.
 */
package com.qualeria.culturalVariant.entity;

import java.util.ArrayList;

/** 用户信息的回复 */
public class UserBean {
    private String status;
    private ArrayList<userinfo> data;
    public String getStatus() { return status; }
    public ArrayList<userinfo> getData() { return data; }
    /**
     * userIntegral is the only field with a setter, so the points value can be changed after
     * parsing. The other fields, jwtStr included, are read-only here.
     */
    public static class userinfo {
        private String userId;
        private String userName;
        private String userHeadImgUrl;
        private String userIntegral;
        private String userType;
        private String teamUserSize;
        private String jwtStr;
        public String getUserId() { return userId; }
        public String getUserName() { return userName; }
        public String getUserHeadImgUrl() { return userHeadImgUrl; }
        public String getUserIntegral() { return userIntegral; }
        public void setUserIntegral(String userIntegral) { this.userIntegral = userIntegral; }
        public String getUserType() { return userType; }
        public String getTeamUserSize() { return teamUserSize; }
        public String getJwtStr() { return jwtStr; }
    }
}
