/*
 * Carries two numeric limits and four strings about a balance and an account, each behind a plain
 * getter and setter. The doubles default to 0.0 when never set; the Strings stay null.
 */
package com.garvebex.app.bean;

public class TixianBean {
    /**
     * Stored as double, so an amount such as 0.1 is only a binary approximation; convert to
     * BigDecimal before money arithmetic or exact comparisons.
     */
    private double min_tixian_money;
    private double tixian_service_charge;
    /**
     * balance is a String, unlike the two doubles above, so it must be parsed before any numeric
     * comparison with them.
     */
    private String balance;
    private String not_balance_accounts;
    private String account;
    private String real_name;

    public double getMin_tixian_money() {
        return min_tixian_money;
    }

    public void setMin_tixian_money(double min_tixian_money) {
        this.min_tixian_money = min_tixian_money;
    }

    public double getTixian_service_charge() {
        return tixian_service_charge;
    }

    public void setTixian_service_charge(double tixian_service_charge) {
        this.tixian_service_charge = tixian_service_charge;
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

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
