/*
 * Holds one FootPrintEventModel entry of id, title, type, image, price, site_name and createtime
 * strings plus a hideTime flag. FootPrintModel collects these entries in its event list.
 */
package com.garvebex.app.service.bean.user;

public class FootPrintEventModel {

    /**
     * A string, so ordering events by time needs parsing first.
     */
    private String createtime;
    private String id;
    private String image;
    /**
     * Price is text; parse it before arithmetic and handle null.
     */
    private String price;
    private String site_name;
    private String title;
    private String type;
    /**
     * Defaults to false and is not derived from createtime or any other field; it changes only
     * through setHideTime.
     */
    private boolean hideTime;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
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

    public boolean isHideTime() {
        return hideTime;
    }

    public void setHideTime(boolean hideTime) {
        this.hideTime = hideTime;
    }
}
