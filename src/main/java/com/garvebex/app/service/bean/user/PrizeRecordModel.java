/*
 * Holds a record string and a time string with a hideHead flag; hideHead defaults to false and is
 * not derived from either string.
 */
package com.garvebex.app.service.bean.user;

public class PrizeRecordModel {

    private String record;
    private String time;
    private boolean hideHead;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isHideHead() {
        return hideHead;
    }

    public void setHideHead(boolean hideHead) {
        this.hideHead = hideHead;
    }
}
