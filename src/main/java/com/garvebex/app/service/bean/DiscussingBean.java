/*
 * One discussion entry of seven text fields: comment count, end time, id, image, start time, state
 * and title.
 */
package com.garvebex.app.service.bean;

public class DiscussingBean {

    private String commentcount;
    /**
     * Both times are text, so ordering or comparing them means parsing first. Plain string order
     * matches time order only when both share the same fixed-width format.
     */
    private String endtime;
    private String id;
    private String image;
    private String starttime;
    /**
     * state is free text rather than an enum, so any value passes through unchecked.
     */
    private String state;
    private String title;

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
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
}
