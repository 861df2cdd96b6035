/*
 * Reply holder pairing a data string with an integer status, both read and written through getters
 * and setters.
 */
package com.garvebex.app.bean;

public class AliPayDaigou {

    private String data;
    private int status;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
