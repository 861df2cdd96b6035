/*
 * Holds one posted entry as mutable properties on a MsgBaseBean subclass marked @Table for the
 * com.orm.dsl mapping. It covers author details (name, headphoto, userid, user_level, is_follow),
 * content and media (title, content, cover, pic, tags) and several int codes. Every method is a
 * direct getter or setter with no validation. status, unchecked, devicetype and votesp read 0
 * until set.
 */
package com.garvebex.app.service.bean.msg;

import com.garvebex.app.service.bean.base.MsgBaseBean;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;
import java.util.List;

@Table
public class OrderShowBean extends MsgBaseBean {

    private String commentcount;
    private String content;
    private String cover;
    private String createtime;
    private int devicetype;
    private String headphoto;
    @Ignore
    private String id;
    private String is_follow;
    private String name;
    private String pic;
    private String reason;
    private int status;
    /**
     * getTags and setTags hand the same List reference in and out without copying, so a caller
     * that edits the returned list edits this bean's tags.
     */
    private List<String> tags;
    private String title;
    /**
     * unchecked is an int, not a boolean, so callers see a number that reads 0 until setUnchecked
     * runs.
     */
    private int unchecked;
    private String user_level;
    private String userid;
    private int votesp;
    /**
     * videoType is the only boolean; it is read through isVideoType, the JavaBeans is-prefix form,
     * and stays false until setVideoType(true) runs.
     */
    private boolean videoType;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public String getHeadphoto() {
        return headphoto;
    }

    public void setHeadphoto(String headphoto) {
        this.headphoto = headphoto;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnchecked() {
        return unchecked;
    }

    public void setUnchecked(int unchecked) {
        this.unchecked = unchecked;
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

    public int getVotesp() {
        return votesp;
    }

    public void setVotesp(int votesp) {
        this.votesp = votesp;
    }

    public boolean isVideoType() {
        return videoType;
    }

    public void setVideoType(boolean videoType) {
        this.videoType = videoType;
    }
}
