/*
 * Holds one list of search key strings; the setter stores the given list itself, and the getter
 * returns that same list.
 */
package com.garvebex.app.bean;

import java.util.List;

public class OrderSearchHistory {

    List<String>keyStrs;

    public List<String> getKeyStrs() {
        return keyStrs;
    }

    public void setKeyStrs(List<String> keyStrs) {
        this.keyStrs = keyStrs;
    }
}
