/*
 * Holds an integer status and a list of DataBean items, each a flat record of string and int
 * fields plus a boolean single value. No method computes or validates anything, so reads return
 * exactly what was last set.
 */
package com.garvebex.app.bean;

import java.util.List;

public class ClassfyGoods {

    /**
     * The list is null until setData is called; setData keeps the caller's list itself, so later
     * changes to that list show through getData.
     */
    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Does not override equals or hashCode, so two items with identical fields still compare
     * unequal and are not merged by a HashSet.
     */
    public static class DataBean {

        private String id;
        private String image;
        private int isspiderorder;
        private int isspotgoods;
        private String name;
        /**
         * price is a String here, so numeric use needs parsing; Double.parseDouble throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String price;
        private String share_id;
        private String title;
        /**
         * Primitive boolean, false until set; its getter is isSingle rather than getSingle,
         * following the JavaBeans rule for boolean properties.
         */
        private boolean single;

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

        public int getIsspiderorder() {
            return isspiderorder;
        }

        public void setIsspiderorder(int isspiderorder) {
            this.isspiderorder = isspiderorder;
        }

        public int getIsspotgoods() {
            return isspotgoods;
        }

        public void setIsspotgoods(int isspotgoods) {
            this.isspotgoods = isspotgoods;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSingle() {
            return single;
        }

        public void setSingle(boolean single) {
            this.single = single;
        }
    }
}
