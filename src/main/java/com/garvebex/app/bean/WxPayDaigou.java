/*
 * Pairs an integer status, which is 0 by default, with a WxPayContent payload that stays null
 * until setData runs.
 */
package com.garvebex.app.bean;

public class WxPayDaigou {

    private WxPayContent data;
    private int status;

    public WxPayContent getData() {
        return data;
    }

    public void setData(WxPayContent data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
