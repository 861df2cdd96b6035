/*
 * Pairs a createtime string with a double price. Implementing Serializable lets instances go
 * through Java object serialization, since both field types are serializable.
 */
package com.garvebex.app.bean;

import java.io.Serializable;

public class HistoryPriceBean implements Serializable {

    private String createtime;
    private double price;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
