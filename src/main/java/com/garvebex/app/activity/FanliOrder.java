/*
 * Plain holder for one rebate order and the goods in it, with getters and setters that make no
 * checks. Unset strings and goods stay null, and the numeric and boolean fields stay 0, 0.0 and
 * false.
 */
package com.garvebex.app.activity;

import java.util.List;

public class FanliOrder {

    /**
     * The creation time and three amounts are strings, while reality_rebate_amount is a double, so
     * callers must handle the two kinds differently when formatting or comparing.
     */
    private String create_time;
    private String estimate_carriage_amount;
    private String estimate_rebate_amount;
    private String reality_carriage_amount;
    private double reality_rebate_amount;
    private boolean rebate_computational_state;
    /**
     * A plain int with no range check; callers decide what each value means.
     */
    private int order_type;

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public boolean isRebate_computational_state() {
        return rebate_computational_state;
    }

    public void setRebate_computational_state(boolean rebate_computational_state) {
        this.rebate_computational_state = rebate_computational_state;
    }
    public String getEstimate_carriage_amount() {
        return estimate_carriage_amount;
    }

    public void setEstimate_carriage_amount(String estimate_carriage_amount) {
        this.estimate_carriage_amount = estimate_carriage_amount;
    }

    public String getEstimate_rebate_amount() {
        return estimate_rebate_amount;
    }

    public void setEstimate_rebate_amount(String estimate_rebate_amount) {
        this.estimate_rebate_amount = estimate_rebate_amount;
    }

    public String getReality_carriage_amount() {
        return reality_carriage_amount;
    }

    public void setReality_carriage_amount(String reality_carriage_amount) {
        this.reality_carriage_amount = reality_carriage_amount;
    }

    public double getReality_rebate_amount() {
        return reality_rebate_amount;
    }

    public void setReality_rebate_amount(double reality_rebate_amount) {
        this.reality_rebate_amount = reality_rebate_amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Null until setGoods is called. The getter returns the stored list itself, so changes made
     * through it affect this order.
     */
    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * One item of the order: title, picture URL and two status texts, each null until set.
     */
    public static class GoodsBean {

        private String title;
        private String pic_url;
        private String status_text;
        private String take_effect_status_text;

        public String getTake_effect_status_text() {
            return take_effect_status_text;
        }

        public void setTake_effect_status_text(String take_effect_status_text) {
            this.take_effect_status_text = take_effect_status_text;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }
    }
}
