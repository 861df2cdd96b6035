/*
 * Wraps a single status string, null until set, with no parsing or checks.
 */
package com.garvebex.app.service.bean.user;

public class BindingStateBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
