/*
 * Holds one article as plain data: every field is a String with a getter and a setter that carry
 * its name as it stands, counts, flags and the time included.
 */
package com.garvebex.app.ui.xbase;

public class ArticleModel {

    private String classify;
    /**
     * The count is kept as text, so callers convert it themselves before doing any arithmetic.
     */
    private String comment_count;
    private String content;
    /**
     * The time is kept as text; nothing here parses it into a date or a number.
     */
    private String createtime;
    private String id;
    /**
     * images is a single String; if it lists several pictures, nothing here splits them.
     */
    private String images;
    /**
     * is_top and isperfect are Strings rather than booleans, so callers must compare their text.
     */
    private String is_top;
    private String isperfect;
    /**
     * thumb is a String like the rest, set and read as given with no checking.
     */
    private String thumb;
    private String title;
    /**
     * user is held as one String rather than an object, so anything inside it is left for callers
     * to read.
     */
    private String user;

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIsperfect() {
        return isperfect;
    }

    public void setIsperfect(String isperfect) {
        this.isperfect = isperfect;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }
}
