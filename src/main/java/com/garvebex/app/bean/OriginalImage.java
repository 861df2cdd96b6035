/*
 * Describes one media item: an image URL, an optional video URL, a description string and an
 * attached goods record. The type field records whether a video is present, and the constructors
 * and setVideoUrl keep it in step.
 */
package com.garvebex.app.bean;

public class OriginalImage {

    private GoodsInfo.DataBean goodsInfo;
    private String imgUrl;
    private String videoUrl;

    public GoodsInfo.DataBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo.DataBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Giving a video URL marks the item as type 1, while the one-argument form below sets type 0;
     * both start describeStr as an empty string.
     */
    public OriginalImage(String imgUrl, String videoUrl) {
        this.imgUrl = imgUrl;
        this.videoUrl = videoUrl;
        type=1;
        describeStr="";
    }

    public OriginalImage(String imgUrl) {
        this.imgUrl = imgUrl;
        type=0;
        describeStr="";
    }

    /**
     * Unlike the other two constructors, this one leaves describeStr null until setDescribeStr
     * runs.
     */
    public OriginalImage() {
        type = 0;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    private String describeStr;

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Storing a video also forces type to 1, even when the new URL is null; setImgUrl leaves type
     * alone.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        setType(1);
    }

    public String getDescribeStr() {
        return describeStr;
    }

    public void setDescribeStr(String describeStr) {
        this.describeStr = describeStr==null?"":describeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;


}
