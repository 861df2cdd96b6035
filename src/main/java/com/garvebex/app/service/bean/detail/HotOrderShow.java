/*
 * Serializable record of twenty-six String fields, each with a plain getter and setter and no
 * logic; MsgAllDetailBean carries lists of it under hotshowdan. Nothing here parses, validates or
 * defaults a value, so every field reads null until set and any numeric, date or flag meaning is
 * left to callers. With no explicit serialVersionUID, the JVM derives one from the class shape, so
 * adding, removing or retyping a field changes the serialized form.
 */
package com.garvebex.app.service.bean.detail;

import java.io.Serializable;

/**
 * hotshowdan
 */
public class HotOrderShow implements Serializable {

  /**
   * Held as a String here, while RelationGoodsBean stores votesp as an int, so values moving
   * between them need conversion.
   */
  private String votesp;
  /**
   * A count kept as text; arithmetic needs parsing first, and Integer.parseInt throws on null or
   * non-numeric input.
   */
  private String commentcount;
  private String id;
  private String userid;
  private String type;
  private String ptype;
  private String title;
  /**
   * pic and pics are independent strings; nothing here splits pics or keeps it in step with pic.
   */
  private String pic;
  private String pics;
  /**
   * createtime and setpftime are raw strings with no parsing or format check.
   */
  private String createtime;
  private String setpftime;
  /**
   * isperfect, unchecked and isabroad are strings, so any check must compare text, not booleans.
   */
  private String isperfect;
  private String status;
  private String unchecked;
  private String ip;
  private String impression;
  private String album;
  private String tagstr;
  private String isabroad;
  private String devicetype;
  private String shortcontent;
  private String siteid;
  private String brandid;
  /**
   * Three category strings sit side by side; no code here relates them.
   */
  private String fcategory;
  private String category;
  private String scategory;

  /**
   * Every accessor from here on reads or writes one field directly.
   */
  public String getVotesp() {
    return votesp;
  }

  public void setVotesp(String votesp) {
    this.votesp = votesp;
  }

  public String getCommentcount() {
    return commentcount;
  }

  public void setCommentcount(String commentcount) {
    this.commentcount = commentcount;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUserid() {
    return userid;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getPtype() {
    return ptype;
  }

  public void setPtype(String ptype) {
    this.ptype = ptype;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getPic() {
    return pic;
  }

  public void setPic(String pic) {
    this.pic = pic;
  }

  public String getPics() {
    return pics;
  }

  public void setPics(String pics) {
    this.pics = pics;
  }

  public String getCreatetime() {
    return createtime;
  }

  public void setCreatetime(String createtime) {
    this.createtime = createtime;
  }

  public String getSetpftime() {
    return setpftime;
  }

  public void setSetpftime(String setpftime) {
    this.setpftime = setpftime;
  }

  public String getIsperfect() {
    return isperfect;
  }

  public void setIsperfect(String isperfect) {
    this.isperfect = isperfect;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getUnchecked() {
    return unchecked;
  }

  public void setUnchecked(String unchecked) {
    this.unchecked = unchecked;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getImpression() {
    return impression;
  }

  public void setImpression(String impression) {
    this.impression = impression;
  }

  public String getAlbum() {
    return album;
  }

  public void setAlbum(String album) {
    this.album = album;
  }

  public String getTagstr() {
    return tagstr;
  }

  public void setTagstr(String tagstr) {
    this.tagstr = tagstr;
  }

  public String getIsabroad() {
    return isabroad;
  }

  public void setIsabroad(String isabroad) {
    this.isabroad = isabroad;
  }

  public String getDevicetype() {
    return devicetype;
  }

  public void setDevicetype(String devicetype) {
    this.devicetype = devicetype;
  }

  public String getShortcontent() {
    return shortcontent;
  }

  public void setShortcontent(String shortcontent) {
    this.shortcontent = shortcontent;
  }

  public String getSiteid() {
    return siteid;
  }

  public void setSiteid(String siteid) {
    this.siteid = siteid;
  }

  public String getBrandid() {
    return brandid;
  }

  public void setBrandid(String brandid) {
    this.brandid = brandid;
  }

  public String getFcategory() {
    return fcategory;
  }

  public void setFcategory(String fcategory) {
    this.fcategory = fcategory;
  }

  public String getCategory() {
    return category;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public String getScategory() {
    return scategory;
  }

  public void setScategory(String scategory) {
    this.scategory = scategory;
  }
}
