/*
 * Holds a picurl string and a title string, both null until set and stored as passed.
 */
package com.garvebex.app.service.bean.user;

public class ShareGiftModel {

    private String picurl;
    private String title;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
