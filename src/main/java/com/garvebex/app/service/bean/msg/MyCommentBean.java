/*
 * Carries one comment entry as ten private fields with matching getters and setters and no logic;
 * each getter returns exactly what the last setter stored, or null or 0 if none ran.
 */
package com.garvebex.app.service.bean.msg;

public class MyCommentBean {

    private String comment;
    private String createtime;
    private String fromid;
    private String fromtitle;
    /**
     * fromtype is the only int here and reads 0 before setFromtype runs, so a stored 0 and an
     * unset value look the same.
     */
    private int fromtype;
    private String ouserid;
    private String ousername;
    /**
     * pics is a single String, not a list, so any splitting into several entries has to happen in
     * the code that reads it.
     */
    private String pics;
    private String pose;
    private String qcontent;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getFromtitle() {
        return fromtitle;
    }

    public void setFromtitle(String fromtitle) {
        this.fromtitle = fromtitle;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public String getOuserid() {
        return ouserid;
    }

    public void setOuserid(String ouserid) {
        this.ouserid = ouserid;
    }

    public String getOusername() {
        return ousername;
    }

    public void setOusername(String ousername) {
        this.ousername = ousername;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getPose() {
        return pose;
    }

    public void setPose(String pose) {
        this.pose = pose;
    }

    public String getQcontent() {
        return qcontent;
    }

    public void setQcontent(String qcontent) {
        this.qcontent = qcontent;
    }
}
