/*
 * One entry holding creation time, photo, prize, user id and username, all as text.
 */
package com.garvebex.app.service.bean;

public class LuckyUserModel {

    private String createtime;
    private String photo;
    /**
     * The prize is free text rather than a reference to a PrizeModel, so linking the two means
     * matching strings.
     */
    private String prize;
    /**
     * Named user_id, matching BargainRankModel, while FuliNewsBaen spells it userid.
     */
    private String user_id;
    private String username;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
