/*
 * Reply holder with info, status and a list of goods entries, the same bean AttentionListAdaper
 * shows with a title, a ¥ price and an image; the list is null until set.
 */
package com.garvebex.app.bean;

import java.util.List;

public class AttGoodsResult {

    private List<AttentionListBean.DataBean> data;
    private String info;
    private int status;

    public List<AttentionListBean.DataBean> getData() {
        return data;
    }

    public void setData(List<AttentionListBean.DataBean> data) {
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
