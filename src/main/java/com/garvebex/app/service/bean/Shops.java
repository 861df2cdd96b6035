/*
 * Plain holder for two strings, haitao and guonei, each with a getter and setter; both default to
 * null.
 */
package com.garvebex.app.service.bean;

public class Shops {
    private String haitao;
    private String guonei;


    public String getHaitao() {
        return haitao;
    }

    public void setHaitao(String haitao) {
        this.haitao = haitao;
    }

    public String getGuonei() {
        return guonei;
    }

    public void setGuonei(String guonei) {
        this.guonei = guonei;
    }
}
