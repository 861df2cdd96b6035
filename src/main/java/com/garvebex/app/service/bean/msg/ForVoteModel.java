/*
 * Holds one entry's avatar, description, id, image, like and username, all strings returned as
 * stored.
 */
package com.garvebex.app.service.bean.msg;

public class ForVoteModel {

    /**
     * avatar and image are separate fields; nothing falls back from one to the other.
     */
    private String avatar;
    private String description;
    private String id;
    private String image;
    /**
     * The like value is a string, as in TopicDetailBean and JoinActivitiesDetailBean, so any count
     * or flag it carries must be parsed or compared as text.
     */
    private String like;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
