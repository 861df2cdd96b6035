/*
 * Holds one user's account data (balances, counts, flags and profile) and, by extending Sugar
 * ORM's SugarRecord, can be saved to and loaded from the local SQLite database, where each field
 * becomes a column. The getters and setters only store and return values. Amounts are strings,
 * most counts and flags are ints, and two flags are booleans, so the unset defaults differ by
 * type: null, 0 or false.
 */
package com.garvebex.app.service.bean.user;

import com.orm.SugarRecord;

/**
 * SugarRecord builds rows through a no-argument constructor when it reads them back; the implicit
 * default constructor serves, so adding a constructor with arguments would also need an explicit
 * empty one.
 */
public class UserinfoBean extends SugarRecord {

    /**
     * Amounts are strings and keep whatever format they arrive in. Parse them before any
     * arithmetic, and expect null for any amount that was never set.
     */
    private String balance;
    private String coins;
    /**
     * Counts held as int read 0 when they were never set, while the string counts fansNum and
     * followNum read null, so a missing count looks different depending on its field.
     */
    private int commentnum;
    private String commission_balance;
    private String contribution;
    private String copper;
    /**
     * A flag held as an int rather than a boolean. The class gives no meaning to its values, and
     * an unset flag reads 0, so 0 cannot tell "no" apart from "missing".
     */
    private int emailcomfirm;
    private String fansNum;
    private String followNum;
    private String goods_coupon_balance;
    private String headImgUrl;
    private String invitation_code;
    private int isSign;
    private String level;
    private int messagenum;
    private int needPhone;
    private String nickname;
    private int ordernum;
    private String photo;
    private String telphone;
    /**
     * A boxed Long, so it can be null until it is set. SugarRecord keys its rows by its own id,
     * not by this field, so saving a fresh object with the same userid does not update an existing
     * row.
     */
    private Long userid;
    private String username;
    private int voteNum;
    /**
     * Booleans read false when they were never set, so false cannot tell "not set" apart from
     * "no".
     */
    private boolean is_set_pay_password;
    private boolean show_promotion;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getCommission_balance() {
        return commission_balance;
    }

    public void setCommission_balance(String commission_balance) {
        this.commission_balance = commission_balance;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public int getEmailcomfirm() {
        return emailcomfirm;
    }

    public void setEmailcomfirm(int emailcomfirm) {
        this.emailcomfirm = emailcomfirm;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getFollowNum() {
        return followNum;
    }

    public void setFollowNum(String followNum) {
        this.followNum = followNum;
    }

    public String getGoods_coupon_balance() {
        return goods_coupon_balance;
    }

    public void setGoods_coupon_balance(String goods_coupon_balance) {
        this.goods_coupon_balance = goods_coupon_balance;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getMessagenum() {
        return messagenum;
    }

    public void setMessagenum(int messagenum) {
        this.messagenum = messagenum;
    }

    public int getNeedPhone() {
        return needPhone;
    }

    public void setNeedPhone(int needPhone) {
        this.needPhone = needPhone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    /**
     * By the JavaBean rule for boolean properties, the is prefix is stripped from the getter, so
     * the property is still named is_set_pay_password.
     */
    public boolean isIs_set_pay_password() {
        return is_set_pay_password;
    }

    public void setIs_set_pay_password(boolean is_set_pay_password) {
        this.is_set_pay_password = is_set_pay_password;
    }

    public boolean isShow_promotion() {
        return show_promotion;
    }

    public void setShow_promotion(boolean show_promotion) {
        this.show_promotion = show_promotion;
    }
}
