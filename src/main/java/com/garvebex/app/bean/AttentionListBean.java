/*
 * Holds a status and a list of DataBean goods entries; it has no info field, unlike the other
 * reply holders.
 */
package com.garvebex.app.bean;

import java.util.List;

public class AttentionListBean {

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
     * Goods entry shared with AttGoodsResult; the price is kept as text and shown with a ¥ prefix,
     * and a null image hides the picture in AttentionListAdaper.
     */
    public static class DataBean extends AttentionDataBean {

        private String image;
        private String price;
        private String title;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
