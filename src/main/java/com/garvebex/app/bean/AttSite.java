/*
 * Followed-site entry whose name becomes the row title.
 */
package com.garvebex.app.bean;

public class AttSite extends AttentionDataBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
