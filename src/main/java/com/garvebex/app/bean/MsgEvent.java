/*
 * Carries one int code, fixed at construction since no setter exists.
 */
package com.garvebex.app.bean;

public class MsgEvent {

    private int code;

    public MsgEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
