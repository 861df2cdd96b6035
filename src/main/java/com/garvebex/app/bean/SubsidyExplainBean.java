/*
 * Holds two independent strings, dg and jd, each with a getter and a setter and no other logic.
 */
package com.garvebex.app.bean;

public class SubsidyExplainBean {

    private String dg;
    private String jd;

    public String getDg() {
        return dg;
    }

    public void setDg(String dg) {
        this.dg = dg;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }
}
