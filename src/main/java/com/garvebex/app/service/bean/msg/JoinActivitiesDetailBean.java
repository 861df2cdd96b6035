/*
 * Holds one activity entry: ids, author details, text, images, counts and flags. Most fields are
 * strings; only commentcount and praisecount are ints, so they read 0 when unset. Every accessor
 * stores or returns its field as is, with no derived values, so paired fields such as commentcount
 * and commentcountNum are kept in step only by whoever sets them.
 */
package com.garvebex.app.service.bean.msg;

import java.util.List;

public class JoinActivitiesDetailBean {

    /**
     * actid and id are separate identifiers; nothing checks that they match.
     */
    private String actid;
    private String avatar;
    /**
     * The int count; commentcountNum is set separately, so changing this alone leaves the string
     * form stale.
     */
    private int commentcount;
    private String commentcountNum;
    /**
     * Set on its own like commentcountNum; no method here computes it from another field.
     */
    private String countNum;
    private String createtime;
    private String description;
    /**
     * A string here, though TopicDetailBean keeps favnum as an int with a derived getFavnumNum.
     */
    private String favnum;
    private String id;
    /**
     * A single image string sits beside the images list; neither is derived from the other.
     */
    private String image;
    /**
     * Null until set; an empty list and a missing list are separate states for callers to check.
     */
    private List<String> images;
    /**
     * Flags such as is_follow, isfav and like are strings, so tests compare text rather than
     * booleans.
     */
    private String is_follow;
    private String isfav;
    private String like;
    private int praisecount;
    /**
     * share_num and showdan_num are strings, so adding to them needs parsing.
     */
    private String share_num;
    private String showdan_num;
    private String title;
    /**
     * user_level keeps its underscore in getUser_level and setUser_level.
     */
    private String user_level;
    private String userid;
    private String username;

    public String getActid() {
        return actid;
    }

    public void setActid(String actid) {
        this.actid = actid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public String getCommentcountNum() {
        return commentcountNum;
    }

    public void setCommentcountNum(String commentcountNum) {
        this.commentcountNum = commentcountNum;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFavnum() {
        return favnum;
    }

    public void setFavnum(String favnum) {
        this.favnum = favnum;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIsfav() {
        return isfav;
    }

    public void setIsfav(String isfav) {
        this.isfav = isfav;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getShowdan_num() {
        return showdan_num;
    }

    public void setShowdan_num(String showdan_num) {
        this.showdan_num = showdan_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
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
}
