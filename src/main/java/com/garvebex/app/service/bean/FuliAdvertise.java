/*
 * Image url, link and title for one advertisement. Each is a String stored without checks and is
 * null until its setter runs.
 */
package com.garvebex.app.service.bean;

public class FuliAdvertise {

    private String imgurl;
    private String link;
    private String title;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
