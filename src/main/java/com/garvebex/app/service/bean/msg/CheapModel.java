/*
 * Holds an id, an image, an info string and a title for one entry, each with a plain getter and
 * setter.
 */
package com.garvebex.app.service.bean.msg;

public class CheapModel {

    private String id;
    private String image;
    /**
     * A plain string, not the info message of the wrapper classes; null until set.
     */
    private String info;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
