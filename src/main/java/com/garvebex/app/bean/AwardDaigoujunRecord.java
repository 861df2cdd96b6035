/*
 * One record of four text fields: avatar, money, name and reward_time. Because money and
 * reward_time are strings, totals or date ordering need them parsed first.
 */
package com.garvebex.app.bean;

public class AwardDaigoujunRecord {

    private String avatar;
    private String money;
    private String name;
    private String reward_time;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReward_time() {
        return reward_time;
    }

    public void setReward_time(String reward_time) {
        this.reward_time = reward_time;
    }
}
