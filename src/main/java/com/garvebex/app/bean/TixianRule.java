/*
 * Wraps one String; the field is package-private, so classes in this package can bypass the
 * accessors.
 */
package com.garvebex.app.bean;

public class TixianRule {
    String tixian_rule;

    public String getTixian_rule() {
        return tixian_rule;
    }

    public void setTixian_rule(String tixian_rule) {
        this.tixian_rule = tixian_rule;
    }
}
