/*
 * Holds one ModelOriginal entry: id, title, content, timing and counter strings, an int classify,
 * image strings in an ArrayList, a ModelUser, a list of ModelVideo and a videoType flag. Every
 * accessor reads or writes one field directly with no checks, so values arrive exactly as given.
 * Reference fields stay null until set, classify defaults to 0 and videoType defaults to false.
 */
package com.garvebex.app.service.bean.original;

import java.util.ArrayList;
import java.util.List;

public class ModelOriginal {

    private int classify;
    private String content;
    private String countNum;
    private String createtime;
    private String id;
    /**
     * Declared as ArrayList rather than List, so the getter and setter require that concrete type,
     * and passing another List implementation will not compile.
     */
    private ArrayList<String> images;
    private String is_top;
    private String isperfect;
    private String like;
    private String title;
    private ModelUser user;
    private List<ModelVideo> video;
    /**
     * Separate from the videoType flag that each ModelVideo carries; nothing here derives one from
     * the other.
     */
    private boolean videoType;

    public int getClassify() {
        return classify;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCountNum() {
        return countNum;
    }

    public void setCountNum(String countNum) {
        this.countNum = countNum;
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

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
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

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ModelUser getUser() {
        return user;
    }

    public void setUser(ModelUser user) {
        this.user = user;
    }

    public List<ModelVideo> getVideo() {
        return video;
    }

    public void setVideo(List<ModelVideo> video) {
        this.video = video;
    }

    /**
     * Named isvideoType and setvideoType with a lower-case v, so callers and any name-based
     * mapping must use these exact spellings.
     */
    public boolean isvideoType() {
        return videoType;
    }

    public void setvideoType(boolean videoType) {
        this.videoType = videoType;
    }
}
