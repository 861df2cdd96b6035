/*
 * Event object that pairs a list position with an AttentionListBean.DataBean; the constructor sets
 * both, and the accessors can later read or replace them.
 */
package com.garvebex.app.bean;

public class AttentionListLongClickEvent {
    private int position;
    private AttentionListBean.DataBean dataBean;

    public AttentionListLongClickEvent(int position, AttentionListBean.DataBean dataBean){
        this.position = position;
        this.dataBean = dataBean;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public AttentionListBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(AttentionListBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }
}
