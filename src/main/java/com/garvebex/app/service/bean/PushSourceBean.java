/*
 * Holds a name, an id and an int setPush value for one entry.
 */
package com.garvebex.app.service.bean;

public class PushSourceBean {

    private String name;
    /**
     * Defaults to 0; because the field name already starts with set, its accessors are named
     * getSetPush and setSetPush.
     */
    private int setPush;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSetPush() {
        return setPush;
    }

    public void setSetPush(int setPush) {
        this.setPush = setPush;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
