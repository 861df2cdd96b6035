/*
 * Pairs an image with a word, both strings, adding an image to the single word field that
 * CouPonHotWord holds.
 */
package com.garvebex.app.service.bean.msg;

public class CouPonHotBrand {

    private String image;
    private String word;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
