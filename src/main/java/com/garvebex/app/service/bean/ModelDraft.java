package com.garvebex.app.service.bean;

import java.util.List;

/**
 * One saved draft holding content, creation time, id, a list of picture strings, title, a text
 * type and a boolean videoType.
 */
public class ModelDraft {

    private String content;
    private String createtime;
    private String id;
    /**
     * The list is stored and returned by reference, so changes made through getPics alter the
     * draft. It is null until setPics runs.
     */
    private List<String> pics;
    private String title;
    private String type;
    /**
     * Independent of the type string: setting one never updates the other, so callers must keep
     * both in step.
     */
    private boolean videoType;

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

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isVideoType() {
        return videoType;
    }

    public void setVideoType(boolean videoType) {
        this.videoType = videoType;
    }
}
