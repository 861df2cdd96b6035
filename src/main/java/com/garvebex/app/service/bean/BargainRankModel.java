/*
 * One ranking row holding count, photo, user id and username, all as text.
 */
package com.garvebex.app.service.bean;

public class BargainRankModel {

    /**
     * count is a String, so ranking rows by it needs parsing, since as text "9" compares greater
     * than "12".
     */
    private String count;
    private String photo;
    private String user_id;
    private String username;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
