/*
 * Holds one record's data as private fields with matching getters and setters, and has no logic or
 * validation. Four values are ints, which read 0 when never set. Ids, price, counts, times and
 * text are Strings that stay null when unset, so callers parse any numeric string themselves.
 */
package com.garvebex.app.bean;

public class YouMayLikeBean {

    private String id;
    private String goods_id;
    private int isspotgoods;
    private String purchased_nums;
    /**
     * price is a String. Convert it before arithmetic, for example with new BigDecimal("19.90"),
     * because parsing to double stores values such as 0.1 only approximately.
     */
    private String price;
    private String pindannum;
    private String title;
    private String share_id;
    private String siteid;
    /**
     * addymd and addtime are both raw text; nothing here checks their format or keeps the two
     * consistent with each other.
     */
    private String addymd;
    private String addtime;
    /**
     * isend is an int, so an unset value is 0 and looks the same as an explicit 0.
     */
    private int isend;
    private String goodscommon_id;
    /**
     * agttype is stored as a bare int code with no range check, so any value a caller or parser
     * sets is kept.
     */
    private int agttype;
    private int isspiderorder;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getIsspotgoods() {
        return isspotgoods;
    }

    public void setIsspotgoods(int isspotgoods) {
        this.isspotgoods = isspotgoods;
    }

    public String getPurchased_nums() {
        return purchased_nums;
    }

    public void setPurchased_nums(String purchased_nums) {
        this.purchased_nums = purchased_nums;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPindannum() {
        return pindannum;
    }

    public void setPindannum(String pindannum) {
        this.pindannum = pindannum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getAddymd() {
        return addymd;
    }

    public void setAddymd(String addymd) {
        this.addymd = addymd;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }

    public String getGoodscommon_id() {
        return goodscommon_id;
    }

    public void setGoodscommon_id(String goodscommon_id) {
        this.goodscommon_id = goodscommon_id;
    }

    public int getAgttype() {
        return agttype;
    }

    public void setAgttype(int agttype) {
        this.agttype = agttype;
    }

    public int getIsspiderorder() {
        return isspiderorder;
    }

    public void setIsspiderorder(int isspiderorder) {
        this.isspiderorder = isspiderorder;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
