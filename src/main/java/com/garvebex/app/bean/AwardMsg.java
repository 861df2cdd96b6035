/*
 * Data holder for an award message: an order quantity, a reward number and a list of new reward
 * avatar strings.
 */
package com.garvebex.app.bean;

import java.util.List;

public class AwardMsg {

    private int order_quantity;
    private int reward_number;
    /**
     * The setter stores the list reference it is given and the getter returns that same reference,
     * so callers share one list; it is null until set.
     */
    private List<String> new_reward_avatar;

    public int getOrder_quantity() {
        return order_quantity;
    }

    public void setOrder_quantity(int order_quantity) {
        this.order_quantity = order_quantity;
    }

    public int getReward_number() {
        return reward_number;
    }

    public void setReward_number(int reward_number) {
        this.reward_number = reward_number;
    }

    public List<String> getNew_reward_avatar() {
        return new_reward_avatar;
    }

    public void setNew_reward_avatar(List<String> new_reward_avatar) {
        this.new_reward_avatar = new_reward_avatar;
    }

}
