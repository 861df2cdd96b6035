/*
 * Has a getter but no setter, so keyword can only be filled by code that writes the private field
 * directly, such as reflection.
 */
package com.garvebex.app.service.bean;

public class HotKeyJson {

    private String keyword;

    public String getKeyword() {
        return keyword;
    }
}
