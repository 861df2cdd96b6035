/*
 * Wraps a TopicDetailAllBean payload with an int status that is 0 until setStatus is called.
 */
package com.garvebex.app.service.bean.detail;

public class TopicDetalJson {

    private TopicDetailAllBean data;
    private int status;

    public TopicDetailAllBean getData() {
        return data;
    }

    public void setData(TopicDetailAllBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
