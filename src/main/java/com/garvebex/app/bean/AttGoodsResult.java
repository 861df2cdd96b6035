package com.garvebex.app.bean;

import java.util.List;

public class AttGoodsResult {

    private List<AttentionDataBean> data;
    private String info;
    private int status;

    public List<AttentionDataBean> getData() {
        return data;
    }

    public void setData(List<AttentionDataBean> data) {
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
