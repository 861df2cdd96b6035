/*
 * Wraps one DataBean with four text fields: finish_num, total_num, remain_bonus and total_bonus.
 * data is null until set.
 */
package com.garvebex.app.bean;

public class MyAwards {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Counts and bonus amounts are all Strings, so any arithmetic needs parsing. The four
         * fields are independent and none is derived from another, so the numbers they hold aren't
         * checked against each other here.
         */
        private String finish_num;
        private String remain_bonus;
        private String total_bonus;
        private String total_num;

        public String getFinish_num() {
            return finish_num;
        }

        public void setFinish_num(String finish_num) {
            this.finish_num = finish_num;
        }

        public String getRemain_bonus() {
            return remain_bonus;
        }

        public void setRemain_bonus(String remain_bonus) {
            this.remain_bonus = remain_bonus;
        }

        public String getTotal_bonus() {
            return total_bonus;
        }

        public void setTotal_bonus(String total_bonus) {
            this.total_bonus = total_bonus;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }
    }
}
