/*
 * Holds one MyFans entry of avatar, direction, fans_time, nickname and uid strings; each accessor
 * reads or writes one field with no checks.
 */
package com.garvebex.app.service.bean.user;

public class MyFans {

    private String avatar;
    /**
     * direction is a raw string; nothing here limits its values, and it is null until set.
     */
    private String direction;
    /**
     * fans_time is text, so it must be parsed before ordering by it.
     */
    private String fans_time;
    private String nickname;
    private String uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getFans_time() {
        return fans_time;
    }

    public void setFans_time(String fans_time) {
        this.fans_time = fans_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
