/*
 * Carries one int code fixed at construction. There is no setter, so each instance keeps its code.
 */
package com.garvebex.app.bean;

public class ShareResultEvent {

    private int code;

    public ShareResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
