/*
 * Holds six String properties for one list item (id, title, pic, shortcontent and the countNum and
 * likeNum values) with plain getters and setters and no logic.
 */
package com.garvebex.app.service.bean.msg;

public class OrderMoreBean {

    /**
     * countNum and likeNum are Strings, so numeric use needs a parse step, and null or non-numeric
     * text must be handled at that point.
     */
    private String countNum;
    private String id;
    private String likeNum;
    private String pic;
    private String shortcontent;
    private String title;

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public void setShortcontent(String shortcontent) {
        this.shortcontent = shortcontent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
