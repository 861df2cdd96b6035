/*
 * Holds an id, a name and a value, all strings; it has the same name and value pair as GoodsFirst
 * plus an id, though nothing links the two classes.
 */
package com.garvebex.app.service.bean.baoliao;

public class GoodsType {

    private String id;
    private String name;
    private String value;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
