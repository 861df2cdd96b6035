/*
 * Holds balance figures in two forms. The string fields match response keys such as balance and
 * not_balance_accounts, with sample values in the comment below, while three double fields hold
 * numeric values that are set separately. Nothing here converts one form into the other, so
 * filling a string does not update its double, and each double stays 0.0 until its own setter is
 * called.
 */
package com.garvebex.app.bean;

public class BalanceBean {

    /**
     * show_promotion : true
     * order_service_charge : 12.00
     * balance : 4.42
     * not_balance_accounts : 5.00
     */

    private boolean show_promotion;
    private String order_service_charge;
    private String balance;
    private String not_balance_accounts;

    /**
     * Numeric counterpart of balance; 0.0 until setBalanceValue is called.
     */
    private double balanceValue;
    private double notBalanceAccountValue;
    public double getOrderServiceChargeValue() {
        return orderServiceChargeValue;
    }

    public void setOrderServiceChargeValue(double orderServiceChargeValue) {
        this.orderServiceChargeValue = orderServiceChargeValue;
    }

    /**
     * Numeric counterpart of order_service_charge, declared after its accessors; the sample 12.00
     * would be held as 12.0 once set.
     */
    private double orderServiceChargeValue;
    public boolean isShow_promotion() {
        return show_promotion;
    }

    public void setShow_promotion(boolean show_promotion) {
        this.show_promotion = show_promotion;
    }

    public String getOrder_service_charge() {
        return order_service_charge;
    }

    public void setOrder_service_charge(String order_service_charge) {
        this.order_service_charge = order_service_charge;
    }


    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getNot_balance_accounts() {
        return not_balance_accounts;
    }

    public void setNot_balance_accounts(String not_balance_accounts) {
        this.not_balance_accounts = not_balance_accounts;
    }

    public double getBalanceValue() {
        return balanceValue;
    }

    public void setBalanceValue(double balanceValue) {
        this.balanceValue = balanceValue;
    }

    public double getNotBalanceAccountValue() {
        return notBalanceAccountValue;
    }

    public void setNotBalanceAccountValue(double notBalanceAccountValue) {
        this.notBalanceAccountValue = notBalanceAccountValue;
    }
}
