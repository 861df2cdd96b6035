/*
 * Carries avatar, nickname and userid strings for the ModelUser held by a ModelOriginal; each
 * field is read and written as-is and stays null until its setter runs.
 */
package com.garvebex.app.service.bean.original;

public class ModelUser {

    private String avatar;
    private String nickname;
    private String userid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
