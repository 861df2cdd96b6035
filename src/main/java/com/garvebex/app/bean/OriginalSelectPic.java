/*
 * Pairs an image URL, fixed at construction, with a selection flag that can be toggled afterwards
 * through setSelect.
 */
package com.garvebex.app.bean;

public class OriginalSelectPic {

    private String url;
    private boolean select;

    public OriginalSelectPic(boolean select, String url) {
        this.select = select;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
