/*
 * Holds an integer status beside a DataBean, which splits into one DetailsBean and a list of
 * LikesBean entries. Every numeric-looking value, such as prices and sales counts, is kept as a
 * String, so callers must parse it before comparing or computing. Nothing here validates or
 * copies. Getters return the stored objects and list as they are, and any part can be null if its
 * setter never ran.
 */
package com.garvebex.app.bean;

import java.util.List;

public class WholeNetDetailResult {

    private DataBean data;
    /**
     * Defaults to 0 when never set, so a missing status cannot be told apart from an explicit 0.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private DetailsBean details;
        /**
         * Null until setLikes runs. An empty list and a null list are different states, so callers
         * that iterate it must check for null first.
         */
        private List<LikesBean> likes;

        public DetailsBean getDetails() {
            return details;
        }

        public void setDetails(DetailsBean details) {
            this.details = details;
        }

        /**
         * Returns the stored list itself, so additions or removals made by the caller also change
         * this bean's contents.
         */
        public List<LikesBean> getLikes() {
            return likes;
        }

        public void setLikes(List<LikesBean> likes) {
            this.likes = likes;
        }

        /**
         * Carries the single item's fields. It has remark and twoinoneurl but, unlike LikesBean,
         * no itemid or shoptype.
         */
        public static class DetailsBean {

            /**
             * activeprice and proprice are text, so parse both before comparing. For example,
             * "19.9" and "29.9" parse to a difference of 10.0, while plain string order puts "100"
             * before "29.9".
             */
            private String activeprice;
            private String denomination;
            private String itempic;
            private String proprice;
            private String remark;
            /**
             * Kept as text like the prices and shown as is. Numeric use needs parsing and a check
             * for non-numeric content.
             */
            private String salesnum;
            private String title;
            private String twoinoneurl;

            public String getActiveprice() {
                return activeprice;
            }

            public void setActiveprice(String activeprice) {
                this.activeprice = activeprice;
            }

            public String getDenomination() {
                return denomination;
            }

            public void setDenomination(String denomination) {
                this.denomination = denomination;
            }

            public String getItempic() {
                return itempic;
            }

            public void setItempic(String itempic) {
                this.itempic = itempic;
            }

            public String getProprice() {
                return proprice;
            }

            public void setProprice(String proprice) {
                this.proprice = proprice;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getSalesnum() {
                return salesnum;
            }

            public void setSalesnum(String salesnum) {
                this.salesnum = salesnum;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTwoinoneurl() {
                return twoinoneurl;
            }

            public void setTwoinoneurl(String twoinoneurl) {
                this.twoinoneurl = twoinoneurl;
            }
        }

        /**
         * Has the same eight fields as WholeNetListResult.DataBean, so code that fills or reads
         * one shape can be mirrored for the other. The two classes are not related by type,
         * though, and cannot be assigned to each other.
         */
        public static class LikesBean {

            private String activeprice;
            private String denomination;
            private String itemid;
            private String itempic;
            private String proprice;
            private String salesnum;
            private String shoptype;
            private String title;

            public String getActiveprice() {
                return activeprice;
            }

            public void setActiveprice(String activeprice) {
                this.activeprice = activeprice;
            }

            public String getDenomination() {
                return denomination;
            }

            public void setDenomination(String denomination) {
                this.denomination = denomination;
            }

            public String getItemid() {
                return itemid;
            }

            public void setItemid(String itemid) {
                this.itemid = itemid;
            }

            public String getItempic() {
                return itempic;
            }

            public void setItempic(String itempic) {
                this.itempic = itempic;
            }

            public String getProprice() {
                return proprice;
            }

            public void setProprice(String proprice) {
                this.proprice = proprice;
            }

            public String getSalesnum() {
                return salesnum;
            }

            public void setSalesnum(String salesnum) {
                this.salesnum = salesnum;
            }

            public String getShoptype() {
                return shoptype;
            }

            public void setShoptype(String shoptype) {
                this.shoptype = shoptype;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
