/*
 * Holds a title and a content string as a plain mutable pair; both start null and change only
 * through the setters.
 */
package com.garvebex.app.service.bean.order;

public class ModelRaiders {

    private String content;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
