/*
 * Holder for a server reply made of an info message and an integer status, with plain getters and
 * setters.
 */
package com.garvebex.app.bean;

public class AddAttentionResult {

    private String info;
    private int status;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
