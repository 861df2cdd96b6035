/*
 * Holds one FavBean entry of acttype, createtime, fetype, id and title, all strings with no checks
 * or conversions.
 */
package com.garvebex.app.service.bean.user;

public class FavBean {

    /**
     * acttype and fetype are kept as raw strings, so callers compare them as text; a null means
     * the setter was never called.
     */
    private String acttype;
    private String createtime;
    private String fetype;
    private String id;
    private String title;

    public String getActtype() {
        return acttype;
    }

    public void setActtype(String acttype) {
        this.acttype = acttype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getFetype() {
        return fetype;
    }

    public void setFetype(String fetype) {
        this.fetype = fetype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
