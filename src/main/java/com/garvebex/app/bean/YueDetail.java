/*
 * One entry made of five text fields: money, reason, status text, time and year_month.
 */
package com.garvebex.app.bean;

public class YueDetail {

    /**
     * The amount is text, so summing entries means parsing each one; for example, "12.50" plus
     * "3.00" gives 15.50.
     */
    private String money;
    private String reason;
    private String status_text;
    private String time;
    /**
     * The underscored names carry through to the accessors, which read getStatus_text and
     * getYear_month rather than camel case.
     */
    private String year_month;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getYear_month() {
        return year_month;
    }

    public void setYear_month(String year_month) {
        this.year_month = year_month;
    }
}
