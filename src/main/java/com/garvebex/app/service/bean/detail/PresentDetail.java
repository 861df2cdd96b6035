/*
 * Holds the detailed record for one entry: copper, description, end time, id, image, minimum
 * level, title and a use start and end time as strings, an int iscard, and a ModelAddress site.
 * Every accessor stores or returns the field as is, with no validation or conversion. Unlike
 * Present it does not implement Serializable.
 */
package com.garvebex.app.service.bean.detail;

import com.garvebex.app.service.bean.ModelAddress;

public class PresentDetail {

    private String copper;
    private String description;
    private String endtime;
    private String id;
    private String image;
    /**
     * An int, so it reads 0 when unset; every other field reads null.
     */
    private int iscard;
    private String minlevel;
    /**
     * A nested object rather than a string, so callers must check it for null before reading from
     * it.
     */
    private ModelAddress site;
    private String title;
    /**
     * Time values are kept as raw strings; no parsing or ordering check between usestarttime and
     * useendtime is done here.
     */
    private String useendtime;
    private String usestarttime;

    public String getCopper() {
        return copper;
    }

    public void setCopper(String copper) {
        this.copper = copper;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIscard() {
        return iscard;
    }

    public void setIscard(int iscard) {
        this.iscard = iscard;
    }

    public String getMinlevel() {
        return minlevel;
    }

    public void setMinlevel(String minlevel) {
        this.minlevel = minlevel;
    }

    public ModelAddress getSite() {
        return site;
    }

    public void setSite(ModelAddress site) {
        this.site = site;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUseendtime() {
        return useendtime;
    }

    public void setUseendtime(String useendtime) {
        this.useendtime = useendtime;
    }

    public String getUsestarttime() {
        return usestarttime;
    }

    public void setUsestarttime(String usestarttime) {
        this.usestarttime = usestarttime;
    }
}
