/*
 * Holds the data for one user's main page as nine string properties, each reached only through its
 * own getter and setter. Nothing is checked or converted, so a property that was never set reads
 * back as null.
 */
package com.garvebex.app.service.bean.user;

public class UserMainPageBean {

    private String content;
    /**
     * The counts are kept as text, not as numbers, so a caller that compares or adds them must
     * parse them first and must itself handle null or non-numeric values.
     */
    private String fans_num;
    private String follow_num;
    /**
     * A string rather than a boolean, so its meaning rests on the value the sender puts in; the
     * class compares nothing.
     */
    private String is_follow;
    private String nickname;
    private String photo;
    private String share_url;
    private String title;
    private String totallevel;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotallevel() {
        return totallevel;
    }

    public void setTotallevel(String totallevel) {
        this.totallevel = totallevel;
    }
}
