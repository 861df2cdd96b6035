/*
 * Holds a status and a data object. The data object nests a needshare int and an info object
 * describing one item: title, short description, price, image, link, applet_url, a colonel string,
 * a remain_pindannum count and a single flag. Values are read by chaining getData().getInfo(), and
 * each step returns null when that level was never set.
 */
package com.garvebex.app.bean;

public class PaySuccess {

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

        private InfoBean info;
        /**
         * An int that is 0 unless set; the class attaches no meaning to any other value.
         */
        private int needshare;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public int getNeedshare() {
            return needshare;
        }

        public void setNeedshare(int needshare) {
            this.needshare = needshare;
        }

        public static class InfoBean {

            private String applet_url;
            /**
             * A string here, while OrderListResult keeps its colonel as an int, so the two cannot
             * be compared without conversion.
             */
            private String colonel;
            private String image;
            private String link;
            /**
             * The price is held as text and is neither parsed nor checked.
             */
            private String price;
            /**
             * An int count that defaults to 0. No lower bound is enforced, so negative values are
             * kept as given.
             */
            private int remain_pindannum;
            private String shortdescription;
            private String title;
            /**
             * A primitive boolean, so it reads false both when set false and when never set. Its
             * accessor is isSingle.
             */
            private boolean single;

            public String getApplet_url() {
                return applet_url;
            }

            public void setApplet_url(String applet_url) {
                this.applet_url = applet_url;
            }

            public String getColonel() {
                return colonel;
            }

            public void setColonel(String colonel) {
                this.colonel = colonel;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getRemain_pindannum() {
                return remain_pindannum;
            }

            public void setRemain_pindannum(int remain_pindannum) {
                this.remain_pindannum = remain_pindannum;
            }

            public String getShortdescription() {
                return shortdescription;
            }

            public void setShortdescription(String shortdescription) {
                this.shortdescription = shortdescription;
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
}
