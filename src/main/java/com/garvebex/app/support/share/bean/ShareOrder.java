/*
 * Plain data holder for one shareable order: title, short description, image, link, applet url,
 * price text, order id, colonel and remain_pindannum. Each field has a plain getter and setter
 * with no checks. String fields read null until set.
 */
package com.garvebex.app.support.share.bean;

public class ShareOrder {

    private String applet_url;
    private String colonel;
    private String image;
    private String link;
    private String order_id;
    private String price;
    /**
     * The only numeric field; an unset value reads 0, which cannot be told apart from a real 0.
     */
    private int remain_pindannum;
    private String shortdescription;
    private String title;

    public String getApplet_url() {
        return applet_url;
    }

    public void setApplet_url(String applet_url) {
        this.applet_url = applet_url;
    }

    public String getColonel() {
        return colonel;
    }

    public void setColonel(String colonel) {
        this.colonel = colonel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRemain_pindannum() {
        return remain_pindannum;
    }

    public void setRemain_pindannum(int remain_pindannum) {
        this.remain_pindannum = remain_pindannum;
    }

    public String getShortdescription() {
        return shortdescription;
    }

    public void setShortdescription(String shortdescription) {
        this.shortdescription = shortdescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
