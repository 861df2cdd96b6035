/*
 * Holds one FollowNewsModel entry of ten strings: id, title, type, site, price, image, username,
 * createtime, commentcount and votesp. Each accessor reads or writes one field with no conversion.
 */
package com.garvebex.app.service.bean.user;

public class FollowNewsModel {

    /**
     * commentcount is a string, so counting or sorting by it needs parsing, and it is null until
     * set.
     */
    private String commentcount;
    private String createtime;
    private String id;
    private String image;
    /**
     * Price is kept as text; parse it before any arithmetic and expect null when it is unset.
     */
    private String price;
    private String site;
    private String title;
    /**
     * type is a free string; nothing here limits it to a fixed set of values.
     */
    private String type;
    private String username;
    /**
     * votesp is also text and has the same parsing needs as commentcount.
     */
    private String votesp;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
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

    public String getVotesp() {
        return votesp;
    }

    public void setVotesp(String votesp) {
        this.votesp = votesp;
    }
}
