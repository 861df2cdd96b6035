/*
 * Holds the image URL, link, link id, int link type and title for one banner, with no checks on
 * any value.
 */
package com.garvebex.app.service.bean;

public class BannerBean {

    private String imgUrl;
    private String link;
    private String linkId;
    /**
     * As an int it reads 0 when never set, so 0 cannot mean both "unset" and a real link type.
     * AdTextModel stores the same field as text.
     */
    private int linkType;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
