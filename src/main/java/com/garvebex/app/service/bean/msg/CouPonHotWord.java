/*
 * Holds a single word string, null until setWord is called.
 */
package com.garvebex.app.service.bean.msg;

public class CouPonHotWord {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
