/*
 * Holds an integer status and a list of DataBean items, each a flat record of id, image, name and
 * title text, a string price and several int values. No method derives one field from another, so
 * callers read back exactly what was set.
 */
package com.garvebex.app.bean;

import java.util.List;

public class DaigouSearchResult {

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
     * Shares most field names with ClassfyGoods.DataBean but is a separate type. It adds isend and
     * timeout ints and lacks the single flag, so one cannot be cast to the other and values must
     * be copied field by field.
     */
    public static class DataBean {

        private String id;
        private String image;
        private int isend;
        private int isspiderorder;
        private int isspotgoods;
        private String name;
        /**
         * Kept as a String, so any arithmetic needs parsing first; Double.parseDouble("19.90")
         * gives 19.9.
         */
        private String price;
        private String share_id;
        /**
         * Plain int, 0 until set; the class applies no unit or range to it.
         */
        private int timeout;
        private String title;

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

        public int getIsend() {
            return isend;
        }

        public void setIsend(int isend) {
            this.isend = isend;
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

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
