/*
 * Holds an integer status, a text message and a list of DataBean records. Each record has two
 * double prices, an int lowpricetype and text fields for createtime, id, image, sitename and
 * title.
 */
package com.garvebex.app.bean;

import java.util.List;

public class DepreciateBean {

    private List<DataBean> data;
    private String info;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Defines no equals or hashCode, so lists of these records can hold equal-looking entries that
     * still compare unequal by identity.
     */
    public static class DataBean {

        /**
         * activeprice and last_price are primitive doubles, so they read 0.0 until set and can
         * never be null. Unlike the String prices elsewhere in this package, they need no parsing.
         */
        private double activeprice;
        /**
         * Stored as text and never parsed into a date here.
         */
        private String createtime;
        private String id;
        private String image;
        private double last_price;
        /**
         * Primitive int, 0 until set; no range is enforced.
         */
        private int lowpricetype;
        private String sitename;
        private String title;

        public double getActiveprice() {
            return activeprice;
        }

        public void setActiveprice(double activeprice) {
            this.activeprice = activeprice;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public double getLast_price() {
            return last_price;
        }

        public void setLast_price(double last_price) {
            this.last_price = last_price;
        }

        public int getLowpricetype() {
            return lowpricetype;
        }

        public void setLowpricetype(int lowpricetype) {
            this.lowpricetype = lowpricetype;
        }

        public String getSitename() {
            return sitename;
        }

        public void setSitename(String sitename) {
            this.sitename = sitename;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
