/*
 * Gathers eight string values through setters that each store their argument unchanged, null
 * included: image, video and link URLs, remark, price, site name, title and type.
 */
package com.garvebex.app.bean;

public class OriginalParams {

    private String imageurl;
    private String remark;
    /**
     * The type is free text here; no set of allowed values is checked.
     */
    private String type;
    private String videourl;
    private String linkurl;
    private String price;
    private String sitename;
    private String title;

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
