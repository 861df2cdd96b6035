/*
 * Wraps one list of link strings, stored and returned by reference and null until setLinkUrl is
 * called.
 */
package com.garvebex.app.bean;

import java.util.List;

public class OrderShowDanData {

    private List<String> linkUrl;

    public List<String> getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(List<String> linkUrl) {
        this.linkUrl = linkUrl;
    }
}
