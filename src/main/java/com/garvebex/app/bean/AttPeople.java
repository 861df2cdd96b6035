/*
 * Followed-user entry holding an avatar and a nickname; AttentionListAdaper titles the row with
 * the nickname and loads the avatar.
 */
package com.garvebex.app.bean;

public class AttPeople extends AttentionDataBean {

    private String avatar;
    private String nickname;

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
}
