/*
 * Holds three strings, domain, key and token, as a plain mutable holder; each starts null and
 * changes only through its setter.
 */
package com.garvebex.app.service.bean.show;

public class UploadToken {

    private String domain;
    private String key;
    private String token;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
