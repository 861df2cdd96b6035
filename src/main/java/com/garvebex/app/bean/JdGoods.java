/*
 * Product record with a long skuId and pingouActiveId, name, image and link strings, an int
 * isPinGou flag and four double prices: wlPrice, pingouPrice, pcPrice and pgPrice. Nothing here
 * links the prices to each other or to isPinGou, so choosing which price to show is left to
 * callers.
 */
package com.garvebex.app.bean;

public class JdGoods {
    /**
     * skuId is a long, so ids above the int range (over 2147483647) still fit.
     */
    private long skuId;
    private String skuName;
    /**
     * isPinGou is an int, not a boolean, so its values are not limited to two here.
     */
    private int isPinGou;
    private String imageUrl;
    private double wlPrice;
    private double pingouPrice;
    private double pcPrice;
    private double pgPrice;
    private String url;
    private long pingouActiveId;

    public long getPingouActiveId() {
        return pingouActiveId;
    }

    public void setPingouActiveId(long pingouActiveId) {
        this.pingouActiveId = pingouActiveId;
    }

    public double getPcPrice() {
        return pcPrice;
    }

    public void setPcPrice(double pcPrice) {
        this.pcPrice = pcPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsPinGou() {
        return isPinGou;
    }

    public void setIsPinGou(int isPinGou) {
        this.isPinGou = isPinGou;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public double getPingouPrice() {
        return pingouPrice;
    }

    public void setPingouPrice(double pingouPrice) {
        this.pingouPrice = pingouPrice;
    }



    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public double getWlPrice() {
        return wlPrice;
    }

    public void setWlPrice(double wlPrice) {
        this.wlPrice = wlPrice;
    }

    public double getPgPrice() {
        return pgPrice;
    }

    public void setPgPrice(double pgPrice) {
        this.pgPrice = pgPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
