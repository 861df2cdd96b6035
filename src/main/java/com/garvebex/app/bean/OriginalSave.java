/*
 * Holds three strings: a title, a content string and a separate contentarr string. The two content
 * fields are independent, and setting one does not touch the other.
 */
package com.garvebex.app.bean;

public class OriginalSave {

    private String content;
    private String contentarr;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentarr() {
        return contentarr;
    }

    public void setContentarr(String contentarr) {
        this.contentarr = contentarr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
