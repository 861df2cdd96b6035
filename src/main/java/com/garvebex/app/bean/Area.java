/*
 * Wraps a single data string with a getter and setter.
 */
package com.garvebex.app.bean;

public class Area {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
