/*
 * One area's id, name and parent_id, all as text. The link to a parent exists only as that id
 * string, with no object reference.
 */
package com.garvebex.app.service.bean;

public class BaseArea {

    private String id;
    private String name;
    private String parent_id;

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

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
