/*
 * Flat record of three strings, goods_img_url, goods_name and id, with plain accessors. Every
 * field is null until set, and nothing is validated.
 */
package com.garvebex.app.bean;

public class DaigouGift {

    private String goods_img_url;
    private String goods_name;
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
