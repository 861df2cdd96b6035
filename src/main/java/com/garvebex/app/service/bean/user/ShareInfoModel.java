/*
 * Holds gift, text1 and text2 strings; gift is plain text, not a nested object, and all three are
 * read and written as given.
 */
package com.garvebex.app.service.bean.user;

public class ShareInfoModel {

    private String gift;
    private String text1;
    private String text2;

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
}
