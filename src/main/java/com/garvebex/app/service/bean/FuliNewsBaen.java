/*
 * One entry holding a matter name, a nickname, a photo and a user id, all as text.
 */
package com.garvebex.app.service.bean;

public class FuliNewsBaen {

    private String mattername;
    private String nickname;
    private String photo;
    /**
     * userid has no underscore, unlike user_id in BargainRankModel and LuckyUserModel, so its
     * getter is getUserid.
     */
    private String userid;

    public String getMattername() {
        return mattername;
    }

    public void setMattername(String mattername) {
        this.mattername = mattername;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
