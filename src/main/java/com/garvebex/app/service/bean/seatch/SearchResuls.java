/*
 * Carries one SearchResuls entry with id, title, content, image, price, site, createtime and
 * coupon_denomination strings plus an int timeout. Each accessor reads or writes a single field
 * with no checks.
 */
package com.garvebex.app.service.bean.seatch;

public class SearchResuls {

    private String content;
    /**
     * Stored as text, so any numeric use needs parsing and must handle null, which is the value
     * until the setter runs.
     */
    private String coupon_denomination;
    private String createtime;
    private String id;
    private String image;
    private String price;
    private String site;
    /**
     * The only numeric field here; it reads as 0 when never set, and callers cannot tell that
     * apart from an explicit 0.
     */
    private int timeout;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoupon_denomination() {
        return coupon_denomination;
    }

    public void setCoupon_denomination(String coupon_denomination) {
        this.coupon_denomination = coupon_denomination;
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

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
