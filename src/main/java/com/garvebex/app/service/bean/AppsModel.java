/*
 * Four text fields describing one app entry: description, logo, name and url, all null until set.
 */
package com.garvebex.app.service.bean;

public class AppsModel {

    private String appdesc;
    private String applogo;
    private String appname;
    /**
     * No field is validated; each setter stores whatever it is given, including null or an empty
     * string.
     */
    private String appurl;

    public String getAppdesc() {
        return appdesc;
    }

    public void setAppdesc(String appdesc) {
        this.appdesc = appdesc;
    }

    public String getApplogo() {
        return applogo;
    }

    public void setApplogo(String applogo) {
        this.applogo = applogo;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }
}
