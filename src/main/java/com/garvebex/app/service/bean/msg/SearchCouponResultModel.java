/*
 * Holds one search result as six String properties with plain getters and setters; the fields keep
 * snake_case names, and so do their accessors, such as getCoupon_click_url.
 */
package com.garvebex.app.service.bean.msg;

public class SearchCouponResultModel {

    /**
     * Renaming any of these snake_case fields also renames its accessors, so code matching
     * properties by name would no longer find them.
     */
    private String coupon_click_url;
    private String denomination;
    /**
     * final_price, denomination and volume are Strings, so arithmetic on them first needs parsing,
     * with null and non-numeric text handled by the caller.
     */
    private String final_price;
    private String pict_url;
    private String title;
    private String volume;

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getFinal_price() {
        return final_price;
    }

    public void setFinal_price(String final_price) {
        this.final_price = final_price;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
