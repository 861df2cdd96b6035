/*
 * Serializable holder of one social sign-in result: platform, user ids, token and profile. The
 * six-argument constructor fills the fields that sign-in yields, while code and state stay null
 * until set. accessToken, iconurl, openid and uid have no setters, so after construction only
 * method, nickname, code and state can change.
 */
package com.garvebex.app.support.share.bean;

import com.garvebex.app.service.dao.user.SocailPlatform;
import java.io.Serializable;

public class Authorize implements Serializable {

    private String accessToken;
    private String code;
    private String iconurl;
    private SocailPlatform method;
    private String nickname;
    private String openid;
    private String state;
    private String uid;

    public Authorize() {
    }

    /**
     * The arguments follow a different order from the fields: method first, then uid, openid,
     * token, nickname and icon.
     */
    public Authorize(SocailPlatform method, String uid, String openid, String accessToken, String nickname, String iconurl) {
        this.method = method;
        this.uid = uid;
        this.openid = openid;
        this.accessToken = accessToken;
        this.nickname = nickname;
        this.iconurl = iconurl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIconurl() {
        return iconurl;
    }

    public SocailPlatform getMethod() {
        return method;
    }

    public void setMethod(SocailPlatform method) {
        this.method = method;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUid() {
        return uid;
    }
}
