/*
 * Holds a status code, an info message and a data payload kept as a raw string; unlike CommonJson
 * it has no isStatus helper, so callers compare status themselves.
 */
package com.garvebex.app.service.bean.base;

public class CouponJson {

    private String data;
    private String info;
    private int status;

    public String getData() {
        return data;
    }

    public void setData(String data) {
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
