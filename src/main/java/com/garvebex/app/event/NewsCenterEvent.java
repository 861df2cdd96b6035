/*
 * Immutable event carrying a single int code set at construction.
 */
package com.garvebex.app.event;

public class NewsCenterEvent {

    private int code;

    public NewsCenterEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
