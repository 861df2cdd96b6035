/*
 * Holds one ExchangeRecodeModel entry of contribution, copper, createdate and title strings, each
 * read and written as given.
 */
package com.garvebex.app.service.bean.user;

public class ExchangeRecodeModel {

    /**
     * contribution and copper are strings, so summing or comparing them needs parsing and must
     * handle null or non-numeric values.
     */
    private String contribution;
    private String copper;
    private String createdate;
    private String title;

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
