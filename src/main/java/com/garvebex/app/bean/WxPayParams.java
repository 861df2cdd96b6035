/*
 * Holds only a WxPayContent payload, with no status field; it is null until set.
 */
package com.garvebex.app.bean;

public class WxPayParams {

    private WxPayContent data;

    public WxPayContent getData() {
        return data;
    }

    public void setData(WxPayContent data) {
        this.data = data;
    }
}
