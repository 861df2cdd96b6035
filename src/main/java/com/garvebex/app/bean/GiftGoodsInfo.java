/*
 * Extends OrderListResult.DataBean.GoodsinfoBean with goods image URL, name and price strings and
 * an int isAdded, so an instance can go wherever that parent type is expected.
 */
package com.garvebex.app.bean;

public class GiftGoodsInfo extends OrderListResult.DataBean.GoodsinfoBean {

    private String goods_img_url;
    private String goods_name;
    /**
     * goods_price is text and is not parsed anywhere here.
     */
    private String goods_price;
    /**
     * Primitive int, 0 until setIsAdded is called.
     */
    private int isAdded;

    public String getGoods_img_url() {
        return goods_img_url;
    }

    public void setGoods_img_url(String goods_img_url) {
        this.goods_img_url = goods_img_url;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public int getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(int isAdded) {
        this.isAdded = isAdded;
    }
}
