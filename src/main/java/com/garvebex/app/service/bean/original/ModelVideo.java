/*
 * Describes one ModelVideo item with image and URL strings and a videoType flag.
 */
package com.garvebex.app.service.bean.original;

public class ModelVideo {

    private String video_img;
    private String video_url;
    private boolean videoType;

    public ModelVideo() {
    }

    /**
     * Maps the int to the flag with videoType != 0, so 0 gives false while 1 or -1 give true;
     * video_url is left null.
     */
    public ModelVideo(String video_img, int videoType) {
        this.video_img = video_img;
        this.videoType = videoType != 0;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public boolean isvideoType() {
        return videoType;
    }

    public void setvideoType(boolean videoType) {
        this.videoType = videoType;
    }
}
