/*
 * Holds an icon, an id and a name, all as text. Because the id is a String, matching entries means
 * comparing with equals rather than ==.
 */
package com.garvebex.app.service.bean;

public class GoodsTypeSecondModel {

    private String icon;
    private String id;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
