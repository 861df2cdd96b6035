/*
 * Holder for a linklist string, an int count defaulting to 0 and a ModelAddress site, each with a
 * getter and setter.
 */
package com.garvebex.app.service.bean.base;

import com.garvebex.app.service.bean.ModelAddress;

public class CouponList {
    private String linklist;
    private int count;

    private ModelAddress site;

    public ModelAddress getSite() {
        return site;
    }

    public void setSite(ModelAddress site) {
        this.site = site;
    }

    public int getCount() {
        return count;
    }

    public String getLinklist() {
        return linklist;
    }

    public void setLinklist(String linklist) {
        this.linklist = linklist;
    }

    /**
     * No range check; any int, negative included, is stored as given.
     */
    public void setCount(int count) {
        this.count = count;

    }
}
