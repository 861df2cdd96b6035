/*
 * Holds one record's coppernum, id, photo and username, all strings with plain accessors.
 */
package com.garvebex.app.service.bean.detail;

public class RewardRecordModel {

    /**
     * Kept as text, so summing records requires parsing each value first.
     */
    private String coppernum;
    private String id;
    private String photo;
    /**
     * Null until setUsername is called; no default name is supplied.
     */
    private String username;

    public String getCoppernum() {
        return coppernum;
    }

    public void setCoppernum(String coppernum) {
        this.coppernum = coppernum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
