/*
 * Pairs two string values, mynum and task, with plain accessors and no validation; both stay null
 * until set.
 */
package com.garvebex.app.service.bean.user;

public class FuliGuideBean {
    private String mynum;
    private String task;

    public String getMynum() {
        return mynum;
    }

    public void setMynum(String mynum) {
        this.mynum = mynum;
    }

    public String getTask() {
        return task;
    }

    public void setTask(String task) {
        this.task = task;
    }
}
