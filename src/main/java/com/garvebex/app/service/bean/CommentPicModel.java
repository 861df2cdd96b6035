/*
 * Serializable holder for two strings, orgin and thumb, with plain getters and setters; both stay
 * null until set.
 */
package com.garvebex.app.service.bean;

import java.io.Serializable;

public class CommentPicModel implements Serializable {
    private String orgin;
    private String thumb ;

    public String getOrgin() {
        return orgin;
    }

    public void setOrgin(String orgin) {
        this.orgin = orgin;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
