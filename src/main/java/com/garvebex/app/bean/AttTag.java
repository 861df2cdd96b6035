/*
 * Data holder that adds name and seourl strings to the id and cancelState it inherits from
 * AttentionDataBean.
 */
package com.garvebex.app.bean;

public class AttTag extends AttentionDataBean {

    private String name;
    private String seourl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeourl() {
        return seourl;
    }

    public void setSeourl(String seourl) {
        this.seourl = seourl;
    }
}
