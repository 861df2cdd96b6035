/*
 * Holds one account's display data: photoUrl, username, id, userKey and level as strings, four int
 * counters and an isSign flag. The accessors read and write fields directly; the counters default
 * to 0 and the strings to null until set.
 */
package com.garvebex.app.service.bean.user;

public class AccountBean {

    private String photoUrl;
    private String username;
    private String id;
    private String userKey;
    /**
     * msgNum, commentNum, voteNum and ordernum are plain ints with no bounds check, so negative
     * values are stored as given.
     */
    private int msgNum;
    private int commentNum;
    private int voteNum;
    private int ordernum;
    private String level;
    /**
     * The getter is named getIsSign rather than isIsSign or isSign, so callers and any name-based
     * mapping must use that exact name.
     */
    private boolean isSign;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public boolean getIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }
}
