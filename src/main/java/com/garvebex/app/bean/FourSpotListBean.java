/*
 * Flat record of id, image, price, share_id and title strings plus an int isend, with plain
 * getters and setters and no validation.
 */
package com.garvebex.app.bean;

public class FourSpotListBean {

    private String id;
    private String image;
    private int isend;
    /**
     * price is a String, so sorting or summing needs parsing first; compared as text, "9" sorts
     * after "10".
     */
    private String price;
    private String share_id;
    private String title;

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

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
