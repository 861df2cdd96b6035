/*
 * Holds one topic's counts, content, creation time, image, flags, title and a nested author
 * record. Most values are strings, but favnum and praisecount are ints, so those two read 0 when
 * unset. The only derived value is getFavnumNum, which hands the current favnum to
 * RxDataTool.changeNumber on each call; the nested UserBean holds the avatar, id, is_follow flag
 * and username.
 */
package com.garvebex.app.service.bean.detail;

import com.garvebex.app.support.RxDataTool;

public class TopicDetailBean {

    /**
     * Counts arrive in mixed types: browsecounts and commentcount are strings, favnum and
     * praisecount are ints.
     */
    private String browsecounts;
    private String commentcount;
    private String content;
    private String createtime;
    private int favnum;
    private String id;
    private String image;
    /**
     * Flag kept as a string; its accepted values are not checked here.
     */
    private String isfav;
    private String like;
    private int praisecount;
    private String title;
    /**
     * Null until setUser; read through getUser only after a null check.
     */
    private UserBean user;

    public String getBrowsecounts() {
        return browsecounts;
    }

    public void setBrowsecounts(String browsecounts) {
        this.browsecounts = browsecounts;
    }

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getFavnum() {
        return favnum;
    }

    public void setFavnum(int favnum) {
        this.favnum = favnum;
    }

    /**
     * Computed each call rather than cached, so it reflects the latest setFavnum; the string form
     * comes entirely from RxDataTool.changeNumber.
     */
    public String getFavnumNum() {
        return RxDataTool.changeNumber(favnum);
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Static nested, so a UserBean can be created without a TopicDetailBean instance.
     */
    public static class UserBean {

        private String avatar;
        private String id;
        /**
         * Follow state as a string, null until set.
         */
        private String is_follow;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
