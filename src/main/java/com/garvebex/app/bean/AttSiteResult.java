/*
 * Reply holder bundling an info text, an integer status and a list of AttSite entries that
 * AttentionListAdaper renders as title-only rows; the list is null until set.
 */
package com.garvebex.app.bean;

import java.util.List;

public class AttSiteResult {

    private List<AttSite> data;
    private String info;
    private int status;

    public List<AttSite> getData() {
        return data;
    }

    public void setData(List<AttSite> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
