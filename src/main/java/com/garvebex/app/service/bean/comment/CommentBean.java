/*
 * Holds one comment with its text, creation time, photo, pics, user id and user name, all strings,
 * and implements Serializable, which every String field supports.
 */
package com.garvebex.app.service.bean.comment;

import java.io.Serializable;

public class CommentBean implements Serializable {

    private String comment;
    /**
     * Kept as a raw string; no date parsing or formatting happens here.
     */
    private String createtime;
    private String photo;
    /**
     * A single string, not a list; any splitting into several items happens outside this class.
     */
    private String pics;
    private String userid;
    private String username;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
