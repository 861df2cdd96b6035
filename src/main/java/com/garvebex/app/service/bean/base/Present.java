/*
 * Holds eleven fields for one entry, ten strings and the int changetype, each with a plain getter
 * and setter. It implements Serializable, and since every field is a String or an int, an instance
 * can be written with Java object serialization as a whole.
 */
package com.garvebex.app.service.bean.base;

import java.io.Serializable;

public class Present implements Serializable {

    private String buylevel;
    /**
     * The only int field; it reads 0 when unset, while every other field reads null.
     */
    private int changetype;
    private String contribution;
    /**
     * Held as text, so any numeric comparison needs parsing first.
     */
    private String copper;
    private String getend;
    private String gifttype;
    private String haveto;
    private String id;
    private String pic;
    private String title;
    private String type;

    public String getBuylevel() {
        return buylevel;
    }

    public void setBuylevel(String buylevel) {
        this.buylevel = buylevel;
    }

    public int getChangetype() {
        return changetype;
    }

    public void setChangetype(int changetype) {
        this.changetype = changetype;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    /**
     * The getter is named getGetend because the field itself begins with get.
     */
    public String getGetend() {
        return getend;
    }

    public void setGetend(String getend) {
        this.getend = getend;
    }

    public String getGifttype() {
        return gifttype;
    }

    public void setGifttype(String gifttype) {
        this.gifttype = gifttype;
    }

    public String getHaveto() {
        return haveto;
    }

    public void setHaveto(String haveto) {
        this.haveto = haveto;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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
}
