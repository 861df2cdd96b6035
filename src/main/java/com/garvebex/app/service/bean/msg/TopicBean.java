/*
 * Holds one topic item as seven String properties (id, type, title, content, image, commentcount
 * and praisecount) with direct getters and setters and no other logic.
 */
package com.garvebex.app.service.bean.msg;

public class TopicBean {

    /**
     * commentcount and praisecount are text, so a count of 12 is held as the String "12" and must
     * be parsed before comparing or adding.
     */
    private String commentcount;
    private String content;
    private String id;
    private String image;
    private String praisecount;
    private String title;
    /**
     * type is a String as well, so any branch on it compares text and must cope with null when it
     * was never set.
     */
    private String type;

    public String getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(String commentcount) {
        this.commentcount = commentcount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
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
}
