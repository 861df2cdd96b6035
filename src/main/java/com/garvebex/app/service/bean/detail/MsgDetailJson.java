/*
 * Wraps a MsgAllDetailBean payload with an info message and an int status, the same three-part
 * shape as CommonJson but fixed to one payload type and without isStatus.
 */
package com.garvebex.app.service.bean.detail;

public class MsgDetailJson {

    private MsgAllDetailBean data;
    private String info;
    private int status;

    public MsgAllDetailBean getData() {
        return data;
    }

    public void setData(MsgAllDetailBean data) {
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
