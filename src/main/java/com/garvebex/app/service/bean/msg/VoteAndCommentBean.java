/*
 * Holds one activity entry (acttype, id, image, state, title, totaluser) plus a list of UsersBean
 * items that each carry only an avatar String. All members are plain getters and setters, and
 * state and totaluser are Strings, not numbers.
 */
package com.garvebex.app.service.bean.msg;

import java.util.List;

public class VoteAndCommentBean {

    private String acttype;
    private String id;
    private String image;
    private String state;
    private String title;
    private String totaluser;
    /**
     * getUsers returns the stored List itself, so edits through it change this bean; it stays null
     * until setUsers runs, so callers must check before iterating.
     */
    private List<UsersBean> users;

    public String getActtype() {
        return acttype;
    }

    public void setActtype(String acttype) {
        this.acttype = acttype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotaluser() {
        return totaluser;
    }

    public void setTotaluser(String totaluser) {
        this.totaluser = totaluser;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * UsersBean is static, so instances need no enclosing VoteAndCommentBean and can be built on
     * their own before being put into the users list.
     */
    public static class UsersBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
