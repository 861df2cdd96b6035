/*
 * Holds eight strings: an image, three links named applet_url, uni_url and url, and share text in
 * qq_share_title, qq_share_content, qq_weibocontent and sina_weibocontent. The underscore field
 * names carry over into accessors such as getQq_share_title, so renaming a field changes its
 * accessor names too.
 */
package com.garvebex.app.service.bean.detail;

public class ShareContentBean {

    /**
     * Each link field is independent; nothing here falls back from one URL to another when one is
     * null.
     */
    private String applet_url;
    private String image;
    /**
     * Title and content are separate fields, so a caller sets both to fill the qq share text.
     */
    private String qq_share_content;
    private String qq_share_title;
    private String qq_weibocontent;
    private String sina_weibocontent;
    private String uni_url;
    private String url;

    public String getApplet_url() {
        return applet_url;
    }

    public void setApplet_url(String applet_url) {
        this.applet_url = applet_url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQq_share_content() {
        return qq_share_content;
    }

    public void setQq_share_content(String qq_share_content) {
        this.qq_share_content = qq_share_content;
    }

    public String getQq_share_title() {
        return qq_share_title;
    }

    public void setQq_share_title(String qq_share_title) {
        this.qq_share_title = qq_share_title;
    }

    public String getQq_weibocontent() {
        return qq_weibocontent;
    }

    public void setQq_weibocontent(String qq_weibocontent) {
        this.qq_weibocontent = qq_weibocontent;
    }

    public String getSina_weibocontent() {
        return sina_weibocontent;
    }

    public void setSina_weibocontent(String sina_weibocontent) {
        this.sina_weibocontent = sina_weibocontent;
    }

    public String getUni_url() {
        return uni_url;
    }

    public void setUni_url(String uni_url) {
        this.uni_url = uni_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
