/*
 * Serializable item of mostly String fields with plain getters and setters; MsgAllDetailBean holds
 * a list of these under relateShare. Only votesp is numeric, and getVotespLike turns it into a
 * String through RxDataTool.changeNumber.
 */
package com.garvebex.app.service.bean.detail;

import com.garvebex.app.support.RxDataTool;

import java.io.Serializable;

/**
 * 相关商品
 */
public class RelationGoodsBean implements Serializable {

  private String sitename;
  /**
   * An int, so a missing value reads as 0 rather than null, unlike the String votesp in
   * HotOrderShow.
   */
  private int votesp;
  private String id;
  private String image;
  private String title;
  private String agttype;
  private String linkurl;
  private String activeprice;
  private String orginprice;
  /**
   * The _change strings sit beside activeprice and orginprice; nothing here derives one from the
   * other.
   */
  private String activeprice_change;
  private String orginprice_change;
  /**
   * The only field with a preset value: the text "0", kept until setHasVoteSp replaces it.
   */
  private String hasVoteSp = "0";
  private String classify;

  /**
   * Recomputed on every call from the current votesp; the result depends entirely on
   * RxDataTool.changeNumber.
   */
  public String getVotespLike(){
    return RxDataTool.changeNumber(votesp);
  }

  public String getClassify() {
    return classify;
  }

  public void setClassify(String classify) {
    this.classify = classify;
  }

  public String getHasVoteSp() {
    return hasVoteSp;
  }

  /**
   * Stores the given value as is, so a null here replaces the "0" default with null.
   */
  public void setHasVoteSp(String hasVoteSp) {
    this.hasVoteSp = hasVoteSp;
  }

  public String getSitename() {
    return sitename;
  }

  public void setSitename(String sitename) {
    this.sitename = sitename;
  }

  public int getVotesp() {
    return votesp;
  }

  public void setVotesp(int votesp) {
    this.votesp = votesp;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgttype() {
        return agttype;
    }

    public void setAgttype(String agttype) {
        this.agttype = agttype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getActiveprice() {
        return activeprice;
    }

    public void setActiveprice(String activeprice) {
        this.activeprice = activeprice;
    }

    public String getActiveprice_change() {
        return activeprice_change;
    }

    public void setActiveprice_change(String activeprice_change) {
        this.activeprice_change = activeprice_change;
    }

    public String getOrginprice() {
        return orginprice;
    }

    public void setOrginprice(String orginprice) {
        this.orginprice = orginprice;
    }

    public String getOrginprice_change() {
        return orginprice_change;
    }

    public void setOrginprice_change(String orginprice_change) {
        this.orginprice_change = orginprice_change;
    }

}
