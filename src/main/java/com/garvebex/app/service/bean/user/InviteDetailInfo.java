/*
 * Holds one InviteDetailInfo entry of createtime and username strings, both null until set and
 * stored exactly as passed.
 */
package com.garvebex.app.service.bean.user;

public class InviteDetailInfo {

    private String createtime;
    private String username;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
