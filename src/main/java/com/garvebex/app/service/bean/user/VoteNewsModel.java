/*
 * Holds one news entry as seven string properties (time, image, link id, photo, title, type and
 * username), with plain getters and setters. Nothing is parsed or validated, so every field, the
 * time included, stays as raw text or null.
 */
package com.garvebex.app.service.bean.user;

public class VoteNewsModel {

    /**
     * Kept as text in whatever format it arrives in; sorting or comparing entries by time needs
     * parsing first.
     */
    private String createtime;
    private String image;
    private String linkid;
    private String photo;
    private String title;
    private String type;
    private String username;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkid() {
        return linkid;
    }

    public void setLinkid(String linkid) {
        this.linkid = linkid;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
