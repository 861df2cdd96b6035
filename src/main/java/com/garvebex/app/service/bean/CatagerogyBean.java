/*
 * Holds three text values for one category entry: id, name and androidicon. The icon is stored as
 * a String rather than an int.
 */
package com.garvebex.app.service.bean;

public class CatagerogyBean {

    private String androidicon;
    private String id;
    private String name;

    public String getAndroidicon() {
        return androidicon;
    }

    public void setAndroidicon(String androidicon) {
        this.androidicon = androidicon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
