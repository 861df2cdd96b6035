/*
 * Wraps an ActivitiesCommentAllBean, which bundles an activity with its comments, together with an
 * int status that is 0 until set and has no info message alongside it.
 */
package com.garvebex.app.service.bean.detail;

import com.garvebex.app.service.bean.msg.ActivitiesCommentAllBean;

public class ActivitiesCommentJson {

    private ActivitiesCommentAllBean data;
    private int status;

    public ActivitiesCommentAllBean getData() {
        return data;
    }

    public void setData(ActivitiesCommentAllBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
