/*
 * Holds data and info strings, an int status and a UserinfoBean user, each with a plain getter and
 * setter.
 */
package com.garvebex.app.service.bean.user;

public class LoginJson {

    private String data;
    private String info;
    /**
     * An int that reads as 0 when never set, so an unset status looks the same as an explicit 0.
     */
    private int status;
    private UserinfoBean user;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserinfoBean getUser() {
        return user;
    }

    public void setUser(UserinfoBean user) {
        this.user = user;
    }
}
