/*
 * Holds a status and a data object for one goods detail: its id, an image and a price_change
 * value. All three are strings, stored and returned as given.
 */
package com.garvebex.app.bean;

public class SpecGoodsPriceResult {

    private DataBean data;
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

        private String goodsdetailid;
        private String image;
        /**
         * Text, not a number, so a caller adding it to a price must parse it first. When unset,
         * null reaches the caller unchanged.
         */
        private String price_change;

        public String getGoodsdetailid() {
            return goodsdetailid;
        }

        public void setGoodsdetailid(String goodsdetailid) {
            this.goodsdetailid = goodsdetailid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice_change() {
            return price_change;
        }

        public void setPrice_change(String price_change) {
            this.price_change = price_change;
        }
    }
}
