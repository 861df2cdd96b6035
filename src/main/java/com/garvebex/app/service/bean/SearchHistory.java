/*
 * Holds a single name string, null until setName is called.
 */
package com.garvebex.app.service.bean;

public class SearchHistory {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
