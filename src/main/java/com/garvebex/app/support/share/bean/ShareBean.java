/*
 * Plain data holder for share content. It has a text field for each share target (a QQ title,
 * content and default word, plus QQ and Sina Weibo content), along with a common image, a page
 * url, uni_url, price_str and applet_url. Field names keep their underscore form, matching the
 * keys of the data they are filled from by name. Every getter and setter passes the value through
 * unchanged, so any field not set reads as null. The same image and url are shared by all targets;
 * only the texts differ per target.
 */
package com.garvebex.app.support.share.bean;

public class ShareBean {

    private String applet_url;
    private String image;
    private String price_str;
    private String qq_share_content;
    private String qq_share_title;
    private String sina_weibocontent;
    private String url;
    private String qq_share_user_default_word;
    private String qq_weibocontent;
    private String uni_url;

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

    public String getPrice_str() {
        return price_str;
    }

    public void setPrice_str(String price_str) {
        this.price_str = price_str;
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

    public String getSina_weibocontent() {
        return sina_weibocontent;
    }

    public void setSina_weibocontent(String sina_weibocontent) {
        this.sina_weibocontent = sina_weibocontent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQq_share_user_default_word() {
        return qq_share_user_default_word;
    }

    public void setQq_share_user_default_word(String qq_share_user_default_word) {
        this.qq_share_user_default_word = qq_share_user_default_word;
    }

    public String getQq_weibocontent() {
        return qq_weibocontent;
    }

    public void setQq_weibocontent(String qq_weibocontent) {
        this.qq_weibocontent = qq_weibocontent;
    }

    public String getUni_url() {
        return uni_url;
    }

    public void setUni_url(String uni_url) {
        this.uni_url = uni_url;
    }
}
