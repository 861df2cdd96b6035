/*
 * Flat data holder for one listing entry: identity, title and image, link target, timing, price
 * and comment figures, shop and user fields, plus boolean flags. Every field has a plain getter
 * and setter with no checks or conversion, so values come back exactly as they were set. Strings
 * stay null and flags stay false until they are assigned.
 */
package com.garvebex.app.service.bean.user;

public class FootprintBannerModel {
    private String id;
    private String title;
    private String image;
    private String createtime;
    private String linktype;
    private String linkurl;
    private String siteid;
    private String agttype;
    /**
     * Kept as text like the other time fields; nothing here parses it, so any time comparison
     * needs parsing first.
     */
    private String timeout;

    private String votesp;

    /**
     * Flags default to false, so an entry built without them reads as unflagged rather than
     * unknown.
     */
    private boolean coinsign;
    /**
     * Prices are strings, not numbers, so no rounding or parsing happens here. Each price has a
     * matching boolean change flag that is set separately and is never derived by comparing
     * values.
     */
    private String orginprice;
    private boolean orginprice_change;
    private String activeprice;
    private boolean activeprice_change;
    /**
     * The comment count is text too, so it must be parsed before any arithmetic.
     */
    private String commentcount;
    private String userid;
    /**
     * The accessor names keep the underscore, so under JavaBean naming the property names match
     * the field names exactly. Renaming an accessor would rename the property that bean-style
     * mappers see.
     */
    private String shop_name;
    private String strDown;
    private boolean prodescription;

    public String getStrDown() {
        return strDown;
    }

    public void setStrDown(String strDown) {
        this.strDown = strDown;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLinktype() {
        return linktype;
    }

    public void setLinktype(String linktype) {
        this.linktype = linktype;
    }

    public String getAgttype() {
        return agttype;
    }

    public void setAgttype(String agttype) {
        this.agttype = agttype;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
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

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public boolean isCoinsign() {
        return coinsign;
    }

    public void setCoinsign(boolean coinsign) {
        this.coinsign = coinsign;
    }

    public String getOrginprice() {
        return orginprice;
    }

    public void setOrginprice(String orginprice) {
        this.orginprice = orginprice;
    }

    /**
     * Boolean accessors use the is prefix, which JavaBean naming maps to the property
     * orginprice_change.
     */
    public boolean isOrginprice_change() {
        return orginprice_change;
    }

    public void setOrginprice_change(boolean orginprice_change) {
        this.orginprice_change = orginprice_change;
    }

    public String getActiveprice() {
        return activeprice;
    }

    public void setActiveprice(String activeprice) {
        this.activeprice = activeprice;
    }

    public boolean isActiveprice_change() {
        return activeprice_change;
    }

    public void setActiveprice_change(boolean activeprice_change) {
        this.activeprice_change = activeprice_change;
    }

    public boolean isProdescription() {
        return prodescription;
    }

    public void setProdescription(boolean prodescription) {
        this.prodescription = prodescription;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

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
}
