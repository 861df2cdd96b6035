/*
 * Holds one MyFollows entry of avatar, follow_time, id and nickname strings plus an int hasDelete.
 */
package com.garvebex.app.service.bean.user;

public class MyFollows {

    private String avatar;
    /**
     * follow_time is text; parse it before ordering by it, and expect null when it is unset.
     */
    private String follow_time;
    /**
     * An int rather than a boolean that defaults to 0; callers compare it with numbers, and any
     * value is accepted.
     */
    private int hasDelete;
    private String id;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFollow_time() {
        return follow_time;
    }

    public void setFollow_time(String follow_time) {
        this.follow_time = follow_time;
    }

    public int getHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(int hasDelete) {
        this.hasDelete = hasDelete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
