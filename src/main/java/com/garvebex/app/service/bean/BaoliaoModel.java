/*
 * Five values for one submission: link info, an int resubmit value, session, site and token. All
 * are text except resubmit.
 */
package com.garvebex.app.service.bean;

public class BaoliaoModel {

    private String linkinfo;
    /**
     * Reads 0 when never set, and because it is an int, callers cannot tell an omitted value from
     * an explicit 0.
     */
    private int resubmit;
    private String session;
    private String site;
    private String token;

    public String getLinkinfo() {
        return linkinfo;
    }

    public void setLinkinfo(String linkinfo) {
        this.linkinfo = linkinfo;
    }

    public int getResubmit() {
        return resubmit;
    }

    public void setResubmit(int resubmit) {
        this.resubmit = resubmit;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
