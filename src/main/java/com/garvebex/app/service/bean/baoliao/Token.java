/*
 * Wraps a single value string, null until setValue is called.
 */
package com.garvebex.app.service.bean.baoliao;

public class Token {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
