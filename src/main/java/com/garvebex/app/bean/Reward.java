/*
 * Pairs an int drawbleLeft with a double money amount.
 */
package com.garvebex.app.bean;

public class Reward {
    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every Reward must be
     * built with both values.
     */
    public Reward(int drawbleLeft,double money) {
        this.drawbleLeft = drawbleLeft;
        this.money = money;
    }

    private int drawbleLeft;
    private double money;

    public int getDrawbleLeft() {
        return drawbleLeft;
    }

    public void setDrawbleLeft(int drawbleLeft) {
        this.drawbleLeft = drawbleLeft;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
