/*
 * Carries one ranked entry: an int agttype plus strings for denomination, id, image, price,
 * site_name, title and url, all exposed through plain accessors with no checks or derived values.
 */
package com.garvebex.app.service.bean;

public class RankBean {

    /**
     * An int, so an unset agttype reads as 0 rather than null, unlike every String field here.
     */
    private int agttype;
    private String denomination;
    private String id;
    private String image;
    /**
     * Price is kept as text; compare or add prices only after parsing.
     */
    private String price;
    /**
     * The accessors keep the underscore, as in getSite_name.
     */
    private String site_name;
    private String title;
    private String url;

    public int getAgttype() {
        return agttype;
    }

    public void setAgttype(int agttype) {
        this.agttype = agttype;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
