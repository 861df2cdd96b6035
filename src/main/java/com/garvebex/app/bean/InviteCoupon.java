/*
 * Holds an invite coupon's name, with its denomination and usecondition as doubles to match the
 * sample keys below; unlike GoodsCoupon, it has no id, no times and no selection flags.
 */
package com.garvebex.app.bean;

public class InviteCoupon {
    /**
     * name : 新人券
     * denomination : 3.00
     * usecondition : 100.00
     */

    private String name;
    private double denomination;
    private double usecondition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getUsecondition() {
        return usecondition;
    }

    public void setUsecondition(double usecondition) {
        this.usecondition = usecondition;
    }
}
