/*
 * Holds a list of Refund entries and a service string. The list is stored and returned by
 * reference, so changes made through either side are shared.
 */
package com.garvebex.app.bean;

import java.util.List;

public class RefundDetail {

    private List<Refund> refund;
    private String service;

    public List<Refund> getRefund() {
        return refund;
    }

    public void setRefund(List<Refund> refund) {
        this.refund = refund;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }
}
