/*
 * Pairs a Goods record with a remain_pindannum string. Goods is a static nested class holding
 * image, price, share_id and title strings, so it can be created apart from a BannerNews.
 */
package com.garvebex.app.service.bean.purchasing;

public class BannerNews {

    private Goods goods;
    /**
     * Kept as a string, so any arithmetic on it needs parsing first and will fail on null or
     * non-numeric text.
     */
    private String remain_pindannum;

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public String getRemain_pindannum() {
        return remain_pindannum;
    }

    public void setRemain_pindannum(String remain_pindannum) {
        this.remain_pindannum = remain_pindannum;
    }

    public static class Goods {

        private String image;
        /**
         * A string rather than a number; nothing here checks its format.
         */
        private String price;
        private String share_id;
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
    }
}
