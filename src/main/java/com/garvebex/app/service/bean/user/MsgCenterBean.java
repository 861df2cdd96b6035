/*
 * Holds one MsgCenterBean entry: id, title, con, content, fromid and createtime strings, fromtype
 * and isread ints, and jump and select flags. It implements Serializable, and because every field
 * is a string, int or boolean, Java serialization can write all of them.
 */
package com.garvebex.app.service.bean.user;

import java.io.Serializable;

public class MsgCenterBean implements Serializable {

    private String con;
    private String content;
    private String fromid;
    private int fromtype;
    private String id;
    /**
     * Read through two getters, isIsread and getIsread, which return the same int; renaming or
     * retyping the field means changing both.
     */
    private int isread;
    private boolean jump;
    /**
     * jump and select default to false and change only through their setters.
     */
    private boolean select;
    private String createtime;
    private String title;

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns an int despite the is prefix, so it cannot serve as a boolean condition without a
     * comparison.
     */
    public int isIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public boolean isJump() {
        return jump;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsread() {
        return isread;
    }
}
