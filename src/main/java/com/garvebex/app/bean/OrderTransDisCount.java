/*
 * Holds a set of order cost and discount figures as plain properties with no logic, so each getter
 * returns exactly what its setter last stored. transfer_cost, hpostage_cost, directmail_cost and
 * discount_amount are doubles that read 0.0 until set, while postage_cost and carriage_discount
 * are Strings that read null until set.
 */
package com.garvebex.app.bean;

public class OrderTransDisCount {
    private double transfer_cost;


    private double hpostage_cost;
    /**
     * Kept as a String, unlike the neighbouring double costs, so any arithmetic with it needs an
     * explicit parse first.
     */
    private String postage_cost;
    private String carriage_discount;
    private double directmail_cost;

    public double getTransfer_cost() {
        return transfer_cost;
    }

    public void setTransfer_cost(double transfer_cost) {
        this.transfer_cost = transfer_cost;
    }

    public double getHpostage_cost() {
        return hpostage_cost;
    }

    public void setHpostage_cost(double hpostage_cost) {
        this.hpostage_cost = hpostage_cost;
    }

    public String getPostage_cost() {
        return postage_cost;
    }

    public void setPostage_cost(String postage_cost) {
        this.postage_cost = postage_cost;
    }

    public String getCarriage_discount() {
        return carriage_discount;
    }

    public void setCarriage_discount(String carriage_discount) {
        this.carriage_discount = carriage_discount;
    }

    public double getDirectmail_cost() {
        return directmail_cost;
    }

    public void setDirectmail_cost(double directmail_cost) {
        this.directmail_cost = directmail_cost;
    }

    public double getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(double discount_amount) {
        this.discount_amount = discount_amount;
    }

    private double discount_amount;




}
