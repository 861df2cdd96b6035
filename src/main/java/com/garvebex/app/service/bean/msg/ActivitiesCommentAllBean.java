/*
 * Pairs an ActivitiesCommentDetailBean activity with a list of CommentBean comments, the same
 * layout as JoinActivitiesAllBean but with a different activity type.
 */
package com.garvebex.app.service.bean.msg;

import com.garvebex.app.service.bean.comment.CommentBean;
import java.util.List;

public class ActivitiesCommentAllBean {

    private ActivitiesCommentDetailBean activity;
    /**
     * Null until set; an empty list is a separate state.
     */
    private List<CommentBean> comments;

    public ActivitiesCommentDetailBean getActivity() {
        return activity;
    }

    public void setActivity(ActivitiesCommentDetailBean activity) {
        this.activity = activity;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }
}
