/*
 * Holds sharing figures: an avatar and an invitation code as strings, a double cumulative rebate,
 * an int invitation count and a nested OrderCountBean of order counts.
 */
package com.garvebex.app.bean;

public class NewShareBuyBean {

    /**
     * cumulative_rebate : 19.7
     * invitation_number : 0
     */

    private String avatar;
    private String invitation_code;
    /**
     * The rebate is a double, as in the sample 19.7, while BalanceBean keeps its money amounts as
     * strings.
     */
    private double cumulative_rebate;
    private int invitation_number;
    /**
     * getCumulative returns null until setCumulative is called.
     */
    private OrderCountBean cumulative;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public double getCumulative_rebate() {
        return cumulative_rebate;
    }

    public void setCumulative_rebate(double cumulative_rebate) {
        this.cumulative_rebate = cumulative_rebate;
    }

    public int getInvitation_number() {
        return invitation_number;
    }

    public void setInvitation_number(int invitation_number) {
        this.invitation_number = invitation_number;
    }

    public OrderCountBean getCumulative() {
        return cumulative;
    }

    public void setCumulative(OrderCountBean cumulative) {
        this.cumulative = cumulative;
    }

}
