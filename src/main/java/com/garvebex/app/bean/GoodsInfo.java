/*
 * Holds one nested DataBean of item fields: image, price, sitename, title and url as Strings, plus
 * an int type. There is no status field, and data stays null until setData runs, so readers need
 * to null-check getData() before reading any nested field.
 */
package com.garvebex.app.bean;

public class GoodsInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String image;
        /**
         * price is kept as text, so any numeric use needs parsing by the caller first.
         */
        private String price;
        private String sitename;
        private String title;
        /**
         * An unset type reads 0, which can't be told apart from an explicit 0.
         */
        private int type;
        private String url;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
