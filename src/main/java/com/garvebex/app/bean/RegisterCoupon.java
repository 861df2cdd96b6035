/*
 * Holds a coupon name and two amounts, denomination and usecondition, both doubles that read 0.0
 * until set, while name reads null. No check ties the two amounts together.
 */
package com.garvebex.app.bean;

public class RegisterCoupon {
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
