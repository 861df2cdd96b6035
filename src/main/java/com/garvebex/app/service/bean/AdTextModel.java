/*
 * Four text fields for one linked title: link, link id, link type and title.
 */
package com.garvebex.app.service.bean;

public class AdTextModel {

    private String link;
    private String linkId;
    /**
     * linkType is a String here, while BannerBean keeps it as an int, so code shared between the
     * two needs a conversion.
     */
    private String linkType;
    private String title;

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

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
