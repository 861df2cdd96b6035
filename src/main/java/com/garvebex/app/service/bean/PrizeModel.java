/*
 * One prize with a picture url, prize text and a sort value, all held as Strings.
 */
package com.garvebex.app.service.bean;

public class PrizeModel {

    private String picurl;
    private String prize;
    /**
     * sort is text, so ordering by it as is puts "10" before "9"; parse it to sort numerically.
     */
    private String sort;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPrize() {
        return prize;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
