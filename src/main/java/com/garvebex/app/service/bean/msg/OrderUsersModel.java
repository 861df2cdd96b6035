/*
 * Holds one user row, with photo, userid and username as Strings plus a hasFollowed flag, through
 * plain getters and setters.
 */
package com.garvebex.app.service.bean.msg;

public class OrderUsersModel {

    private String photo;
    private String userid;
    private String username;
    /**
     * hasFollowed is false until setHasFollowed(true) runs, and its getter is isHasFollowed,
     * following the boolean is-prefix form.
     */
    private boolean hasFollowed;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }
}
