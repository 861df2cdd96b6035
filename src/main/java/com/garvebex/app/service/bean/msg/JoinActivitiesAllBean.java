/*
 * Pairs a JoinActivitiesDetailBean activity with its list of CommentBean comments; either is null
 * until set.
 */
package com.garvebex.app.service.bean.msg;

import com.garvebex.app.service.bean.comment.CommentBean;
import java.util.List;

public class JoinActivitiesAllBean {

    private JoinActivitiesDetailBean activity;
    /**
     * An unset list and an empty list are different states.
     */
    private List<CommentBean> comments;

    public JoinActivitiesDetailBean getActivity() {
        return activity;
    }

    public void setActivity(JoinActivitiesDetailBean activity) {
        this.activity = activity;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }
}
