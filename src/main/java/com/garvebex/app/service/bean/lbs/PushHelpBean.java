/*
 * Carries a single categories string through a plain getter and setter.
 */
package com.garvebex.app.service.bean.lbs;

public class PushHelpBean {

    private String cates;

    public String getCates() {
        return cates;
    }

    public void setCates(String cates) {
        this.cates = cates;
    }
}
