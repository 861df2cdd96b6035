/*
 * Immutable event with one int code fixed at construction; it has the same shape as
 * NewsCenterEvent but is a distinct type.
 */
package com.garvebex.app.event;

public class NewsDetailEvent {

    private int code;

    public NewsDetailEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
