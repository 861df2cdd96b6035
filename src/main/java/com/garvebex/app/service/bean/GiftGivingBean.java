/*
 * One entry of five text fields: comment count, creation time, id, image and title.
 */
package com.garvebex.app.service.bean;

public class GiftGivingBean {

    /**
     * The count is text, so parse it before any arithmetic; in Java, "9" + 1 yields the string
     * "91", not 10.
     */
    private String commentcount;
    /**
     * The creation time is kept in its received text form; no parsing or time zone is applied
     * here.
     */
    private String createtime;
    private String id;
    private String image;
    private String title;

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
