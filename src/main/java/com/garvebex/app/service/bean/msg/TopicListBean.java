/*
 * Holds five separate lists of TopicBean, one per topic group, each with a plain getter and
 * setter. The getters return the stored reference directly, without the excludeNull wrapping used
 * by MainIndexBean's list getters. A group absent from the data therefore reads back as null.
 */
package com.garvebex.app.service.bean.msg;

import java.util.List;

public class TopicListBean {

    private List<TopicBean> news;
    private List<TopicBean> live;
    private List<TopicBean> beauty;
    private List<TopicBean> ccc;
    private List<TopicBean> strange;

    public List<TopicBean> getNews() {
        return news;
    }

    public void setNews(List<TopicBean> news) {
        this.news = news;
    }

    public List<TopicBean> getLive() {
        return live;
    }

    public void setLive(List<TopicBean> live) {
        this.live = live;
    }

    public List<TopicBean> getBeauty() {
        return beauty;
    }

    public void setBeauty(List<TopicBean> beauty) {
        this.beauty = beauty;
    }

    public List<TopicBean> getCcc() {
        return ccc;
    }

    public void setCcc(List<TopicBean> ccc) {
        this.ccc = ccc;
    }

    public List<TopicBean> getStrange() {
        return strange;
    }

    public void setStrange(List<TopicBean> strange) {
        this.strange = strange;
    }
}
