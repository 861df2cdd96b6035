/*
 * Keeps advertise and notice as plain Strings rather than FuliAdvertise objects, so the caller
 * must parse any structure inside them.
 */
package com.garvebex.app.service.bean;

public class FuliPsBean {

    private String advertise;
    private String notice;

    public String getAdvertise() {
        return advertise;
    }

    public void setAdvertise(String advertise) {
        this.advertise = advertise;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
