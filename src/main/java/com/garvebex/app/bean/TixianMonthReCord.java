/*
 * Pairs a month label with a list of YueDetail entries; the constructor keeps the given list
 * reference itself, so later changes to that list show through getData.
 */
package com.garvebex.app.bean;

import java.util.List;

public class TixianMonthReCord {

    private String tixian_month;
    private List<YueDetail> data;

    public TixianMonthReCord(String tixian_month, List<YueDetail> data) {
        this.tixian_month = tixian_month;
        this.data = data;
    }

    public String getTixian_month() {
        return tixian_month;
    }

    public void setTixian_month(String tixian_month) {
        this.tixian_month = tixian_month;
    }

    public List<YueDetail> getData() {
        return data;
    }

    public void setData(List<YueDetail> data) {
        this.data = data;
    }

}
