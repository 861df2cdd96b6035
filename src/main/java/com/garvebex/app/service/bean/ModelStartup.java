/*
 * Holds one image url string, which is null until setImgUrl runs.
 */
package com.garvebex.app.service.bean;

public class ModelStartup {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
