/*
 * Holds a single word string, null until setWord is called.
 */
package com.garvebex.app.service.bean;

public class RewardWords {

    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
