/*
 * Holds commission figures as strings: last month's and this month's effective commission, this
 * month's estimate and the total, plus one nested holder for today and one for yesterday.
 * TodayBean and YesterdayBean have the same two fields, an estimated commission and a paid order
 * count, both kept as strings. To read either day, call getToday or getYesterday and then use the
 * same getter names on the result. Both nested objects are null until set, so that first call
 * returns null on a fresh instance.
 */
package com.garvebex.app.bean;

public class FanliDetail {

    private String last_month_effective_commission;
    private String this_month_estimate_commission;
    private String total_commission;
    private String this_month_effective_commission;
    /**
     * The two nested holders are separate static classes, so a TodayBean cannot be assigned to
     * yesterday even though their fields match.
     */
    private TodayBean today;
    private YesterdayBean yesterday;
    public String getThis_month_effective_commission() {
        return this_month_effective_commission;
    }

    public void setThis_month_effective_commission(String this_month_effective_commission) {
        this.this_month_effective_commission = this_month_effective_commission;
    }
    public String getLast_month_effective_commission() {
        return last_month_effective_commission;
    }

    public void setLast_month_effective_commission(String last_month_effective_commission) {
        this.last_month_effective_commission = last_month_effective_commission;
    }

    public String getThis_month_estimate_commission() {
        return this_month_estimate_commission;
    }

    public void setThis_month_estimate_commission(String this_month_estimate_commission) {
        this.this_month_estimate_commission = this_month_estimate_commission;
    }

    public String getTotal_commission() {
        return total_commission;
    }

    public void setTotal_commission(String total_commission) {
        this.total_commission = total_commission;
    }

    public TodayBean getToday() {
        return today;
    }

    public void setToday(TodayBean today) {
        this.today = today;
    }

    public YesterdayBean getYesterday() {
        return yesterday;
    }

    public void setYesterday(YesterdayBean yesterday) {
        this.yesterday = yesterday;
    }

    /**
     * Static nested class, so it can be created without a FanliDetail instance.
     */
    public static class TodayBean {
        private String estimate_commission;
        /**
         * The order count is kept as a string, so it must be parsed before any arithmetic.
         */
        private String pay_order_number;

        public String getEstimate_commission() {
            return estimate_commission;
        }

        public void setEstimate_commission(String estimate_commission) {
            this.estimate_commission = estimate_commission;
        }

        public String getPay_order_number() {
            return pay_order_number;
        }

        public void setPay_order_number(String pay_order_number) {
            this.pay_order_number = pay_order_number;
        }
    }

    /**
     * Same shape as TodayBean but a distinct type.
     */
    public static class YesterdayBean {
        private String estimate_commission;
        private String pay_order_number;

        public String getEstimate_commission() {
            return estimate_commission;
        }

        public void setEstimate_commission(String estimate_commission) {
            this.estimate_commission = estimate_commission;
        }

        public String getPay_order_number() {
            return pay_order_number;
        }

        public void setPay_order_number(String pay_order_number) {
            this.pay_order_number = pay_order_number;
        }
    }
}
