/*
 * Pairs one TopicDetailBean, held in the special field, with a list of CommentBean comments;
 * either is null until set.
 */
package com.garvebex.app.service.bean.detail;

import com.garvebex.app.service.bean.comment.CommentBean;
import java.util.List;

public class TopicDetailAllBean {

    /**
     * Null and an empty list are distinct states here.
     */
    private List<CommentBean> comments;
    private TopicDetailBean special;

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public TopicDetailBean getSpecial() {
        return special;
    }

    public void setSpecial(TopicDetailBean special) {
        this.special = special;
    }
}
