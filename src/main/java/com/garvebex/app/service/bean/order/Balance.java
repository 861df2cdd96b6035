/*
 * Holds four double amounts: a price and guonei, guoji and tariff costs, with no rounding or
 * summing. It is Serializable without a declared serialVersionUID, so the JVM computes one from
 * the class shape, and adding or renaming fields changes that value.
 */
package com.garvebex.app.service.bean.order;

import java.io.Serializable;

public class Balance implements Serializable {

    private double price;
    private double guonei_cost;
    private double guoji_cost;
    private double tariff_cost;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getGuonei_cost() {
        return guonei_cost;
    }

    public void setGuonei_cost(double guonei_cost) {
        this.guonei_cost = guonei_cost;
    }

    public double getGuoji_cost() {
        return guoji_cost;
    }

    public void setGuoji_cost(double guoji_cost) {
        this.guoji_cost = guoji_cost;
    }

    public double getTariff_cost() {
        return tariff_cost;
    }

    public void setTariff_cost(double tariff_cost) {
        this.tariff_cost = tariff_cost;
    }
}
