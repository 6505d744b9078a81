/*
 * Holds a serializable share payload filled through setters: a title, a link, a description, an
 * image URI and the points to add. Only the title and the link have getters.
 */
package com.qualeria.culturalVariant.entity;

import java.io.Serializable;

/** 分享内容 */
public class ShareInfoBean implements Serializable {
    private String title;
    private String link;
    private String desc;
    private String imageUri;
    private String addIntegral;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setImageUri(String imageUri) { this.imageUri = imageUri; }
    public void setAddIntegral(String addIntegral) { this.addIntegral = addIntegral; }
}
