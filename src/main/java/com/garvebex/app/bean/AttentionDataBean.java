/*
 * Base data holder, extended by AttTag, with a string id and a cancelState that starts at 0; both
 * fields are public and also have accessors.
 */
package com.garvebex.app.bean;

public class AttentionDataBean {

    /**
     * 取消状态为1 即为正在取消关注或收藏
     */
    public int cancelState = 0;

    public int getCancelState() {
        return cancelState;
    }

    public void setCancelState(int cancelState) {
        this.cancelState = cancelState;
    }


    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
