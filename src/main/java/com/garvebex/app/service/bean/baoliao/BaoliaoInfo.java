/*
 * Groups four strings, linkimge, linkurl, proprice and title, for one item, each with a plain
 * getter and setter and no validation.
 */
package com.garvebex.app.service.bean.baoliao;

public class BaoliaoInfo {

    private String linkimge;
    private String linkurl;
    /**
     * Stored as text, so a numeric price needs parsing before any arithmetic.
     */
    private String proprice;
    private String title;

    public String getLinkimge() {
        return linkimge;
    }

    public void setLinkimge(String linkimge) {
        this.linkimge = linkimge;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getProprice() {
        return proprice;
    }

    public void setProprice(String proprice) {
        this.proprice = proprice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
