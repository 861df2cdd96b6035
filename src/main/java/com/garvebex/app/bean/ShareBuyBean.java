/*
 * Groups a grade, carriage_discount, avatar_url, two order counts, commission_total and
 * rule_description, one OrderAgainBean, and a list of GradeDescriptionBean rows. Each row repeats
 * a grade and carriage_discount pair for one level, so matching the top-level grade to a row means
 * comparing grade strings. Nothing here links or checks the two; the beans only store what their
 * setters receive.
 */
package com.garvebex.app.bean;

import java.util.List;

public class ShareBuyBean {

    private String grade;
    private String carriage_discount;
    private String avatar_url;
    /**
     * The two order counts are ints that read 0 until set, while commission_total is a String.
     */
    private int share_order_number;
    private int take_effect_order_number;
    private String commission_total;
    private String rule_description;
    private OrderAgainBean order_again;
    /**
     * Null until set. The list reference is stored and returned as is, so callers must check for
     * null before iterating.
     */
    private List<GradeDescriptionBean> grade_description;


    /**
     * An int, unlike the String order counts in GradeDescriptionBean, so comparing it with a row's
     * personal_order_number or popularize_order_number needs a parse.
     */
    private int next_grade_num;

    public int getNext_grade_num() {
        return next_grade_num;
    }

    public void setNext_grade_num(int next_grade_num) {
        this.next_grade_num = next_grade_num;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }




    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getCarriage_discount() {
        return carriage_discount;
    }

    public void setCarriage_discount(String carriage_discount) {
        this.carriage_discount = carriage_discount;
    }

    public int getShare_order_number() {
        return share_order_number;
    }

    public void setShare_order_number(int share_order_number) {
        this.share_order_number = share_order_number;
    }

    public int getTake_effect_order_number() {
        return take_effect_order_number;
    }

    public void setTake_effect_order_number(int take_effect_order_number) {
        this.take_effect_order_number = take_effect_order_number;
    }

    public String getCommission_total() {
        return commission_total;
    }

    public void setCommission_total(String commission_total) {
        this.commission_total = commission_total;
    }

    public String getRule_description() {
        return rule_description;
    }

    public void setRule_description(String rule_description) {
        this.rule_description = rule_description;
    }

    public OrderAgainBean getOrder_again() {
        return order_again;
    }

    public void setOrder_again(OrderAgainBean order_again) {
        this.order_again = order_again;
    }

    public List<GradeDescriptionBean> getGrade_description() {
        return grade_description;
    }

    public void setGrade_description(List<GradeDescriptionBean> grade_description) {
        this.grade_description = grade_description;
    }

    /**
     * Static nested holder for an int order_number and a String enjoy_carriage_discount, kept in
     * the outer order_again field.
     */
    public static class OrderAgainBean {

        private int order_number;
        private String enjoy_carriage_discount;

        public int getOrder_number() {
            return order_number;
        }

        public void setOrder_number(int order_number) {
            this.order_number = order_number;
        }

        public String getEnjoy_carriage_discount() {
            return enjoy_carriage_discount;
        }

        public void setEnjoy_carriage_discount(String enjoy_carriage_discount) {
            this.enjoy_carriage_discount = enjoy_carriage_discount;
        }
    }

    /**
     * One row of grade_description. All four of its fields are Strings, so its numeric order
     * counts arrive and leave as text.
     */
    public static class GradeDescriptionBean {

        private String grade;
        private String carriage_discount;
        /**
         * personal_order_number and popularize_order_number read null, not 0, when never set,
         * unlike the int counts on the outer class.
         */
        private String personal_order_number;
        private String popularize_order_number;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getCarriage_discount() {
            return carriage_discount;
        }

        public void setCarriage_discount(String carriage_discount) {
            this.carriage_discount = carriage_discount;
        }

        public String getPersonal_order_number() {
            return personal_order_number;
        }

        public void setPersonal_order_number(String personal_order_number) {
            this.personal_order_number = personal_order_number;
        }

        public String getPopularize_order_number() {
            return popularize_order_number;
        }

        public void setPopularize_order_number(String popularize_order_number) {
            this.popularize_order_number = popularize_order_number;
        }
    }
}
