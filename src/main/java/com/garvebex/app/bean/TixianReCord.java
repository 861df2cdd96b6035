/*
 * Holds four String values for one record, each behind a getter and setter that store or return
 * the value unchanged.
 */
package com.garvebex.app.bean;

public class TixianReCord {

    private String tixian_month;
    /**
     * money is text, not a number; parse it before any arithmetic, and expect null if it was never
     * set.
     */
    private String money;
    private String status_text;
    private String tixian_time;

    public String getTixian_month() {
        return tixian_month;
    }

    public void setTixian_month(String tixian_month) {
        this.tixian_month = tixian_month;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getTixian_time() {
        return tixian_time;
    }

    public void setTixian_time(String tixian_time) {
        this.tixian_time = tixian_time;
    }

}
