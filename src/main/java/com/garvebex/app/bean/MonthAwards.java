/*
 * Holds a list of DataBean rows, each with four String fields: complete_num, month_money,
 * month_num and monthtime. The list is null until set and is returned by reference.
 */
package com.garvebex.app.bean;

import java.util.List;

public class MonthAwards {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All four values are text, so summing counts or money across rows needs parsing each
         * string first. A null or non-numeric entry has to be handled before that parsing, since
         * nothing here checks the content.
         */
        private String complete_num;
        private String month_money;
        private String month_num;
        private String monthtime;

        public String getComplete_num() {
            return complete_num;
        }

        public void setComplete_num(String complete_num) {
            this.complete_num = complete_num;
        }

        public String getMonth_money() {
            return month_money;
        }

        public void setMonth_money(String month_money) {
            this.month_money = month_money;
        }

        public String getMonth_num() {
            return month_num;
        }

        public void setMonth_num(String month_num) {
            this.month_num = month_num;
        }

        public String getMonthtime() {
            return monthtime;
        }

        public void setMonthtime(String monthtime) {
            this.monthtime = monthtime;
        }
    }
}
