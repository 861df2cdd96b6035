/*
 * Groups a token with two name-and-url pairs, one for an image and one for a video, all as text.
 */
package com.garvebex.app.service.bean;

public class ModelVideoToken {

    private String img_name;
    private String img_url;
    /**
     * The token is stored and returned exactly as given. Nothing here checks that it is present,
     * so a null token passes straight through.
     */
    private String token;
    private String video_name;
    private String video_url;

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
