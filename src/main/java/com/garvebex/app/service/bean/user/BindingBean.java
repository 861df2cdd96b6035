/*
 * Carries two independent string payloads with plain accessors; both start null, and nothing here
 * links or validates them.
 */
package com.garvebex.app.service.bean.user;

public class BindingBean {
    private String qqData;
    private String sinaData;

    public String getQqData() {
        return qqData;
    }

    public void setQqData(String qqData) {
        this.qqData = qqData;
    }

    public String getSinaData() {
        return sinaData;
    }

    public void setSinaData(String sinaData) {
        this.sinaData = sinaData;
    }
}
