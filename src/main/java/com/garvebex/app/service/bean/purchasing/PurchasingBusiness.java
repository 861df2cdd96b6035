/*
 * Serializable pair of Business lists, direct_mail and transfer; the getters return the stored
 * list itself, or null when never set, so callers share and can change it.
 */
package com.garvebex.app.service.bean.purchasing;

import java.io.Serializable;
import java.util.List;

public class PurchasingBusiness implements Serializable{
    private List<Business> direct_mail;
    private List<Business> transfer;

    public List<Business> getDirect_mail() {
        return direct_mail;
    }

    public void setDirect_mail(List<Business> direct_mail) {
        this.direct_mail = direct_mail;
    }

    public List<Business> getTransfer() {
        return transfer;
    }

    public void setTransfer(List<Business> transfer) {
        this.transfer = transfer;
    }
}
