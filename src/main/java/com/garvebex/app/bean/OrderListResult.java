/*
 * Holds a list of orders and an integer status. Each order carries its own goods lines, and each
 * goods line can carry a snapshot with an image and a title. The three nested classes form one
 * tree that is read from the top down: getData() gives the orders, an order's getGoodsinfo() gives
 * its lines, and a line's getSnap_goodsinfo() gives the snapshot. Every setter stores the
 * reference it is given and every getter returns it, so lists are shared with the caller rather
 * than copied. Nothing is validated.
 */
package com.garvebex.app.bean;

import java.util.List;

public class OrderListResult {

    /**
     * Null until setData is called, so callers that iterate it must check for null first.
     */
    private List<DataBean> data;
    /**
     * Defaults to 0 when never set. It is separate from each order's own status field.
     */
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
     * One order. Its colonel and daigoutype are separate from the same-named fields on each goods
     * line, and setting one never changes the other.
     */
    public static class DataBean {

        private String accident_xpln;
        private int colonel;
        private int daigoutype;
        /**
         * The goods lines of this order. For example, getData().get(0).getGoodsinfo().get(1) is
         * the second line of the first order, and get throws IndexOutOfBoundsException if either
         * list is shorter than that.
         */
        private List<GoodsinfoBean> goodsinfo;
        private String id;
        private int is_directly_to_user;
        private String name;
        private String orderno;
        /**
         * Held as a string while refundstatus is an int, so the two are not interchangeable and
         * compare differently.
         */
        private String re_status;
        private int refundstatus;
        private int remain_pindannum;
        private GiftGoodsInfo snap_giftinfo;
        private int status;
        /**
         * Stored as text, so any arithmetic needs parsing first. A value such as "12.50" is not
         * checked against, or summed from, the lines' price strings by this class.
         */
        private String totalprice;
        /**
         * A list of image strings. It is null until set and may be empty.
         */
        private List<String> userimg;

        public String getAccident_xpln() {
            return accident_xpln;
        }

        public void setAccident_xpln(String accident_xpln) {
            this.accident_xpln = accident_xpln;
        }

        public int getColonel() {
            return colonel;
        }

        public void setColonel(int colonel) {
            this.colonel = colonel;
        }

        public int getDaigoutype() {
            return daigoutype;
        }

        public void setDaigoutype(int daigoutype) {
            this.daigoutype = daigoutype;
        }

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_directly_to_user() {
            return is_directly_to_user;
        }

        public void setIs_directly_to_user(int is_directly_to_user) {
            this.is_directly_to_user = is_directly_to_user;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getRe_status() {
            return re_status;
        }

        public void setRe_status(String re_status) {
            this.re_status = re_status;
        }

        public int getRefundstatus() {
            return refundstatus;
        }

        public void setRefundstatus(int refundstatus) {
            this.refundstatus = refundstatus;
        }

        public int getRemain_pindannum() {
            return remain_pindannum;
        }

        public void setRemain_pindannum(int remain_pindannum) {
            this.remain_pindannum = remain_pindannum;
        }

        public GiftGoodsInfo getSnap_giftinfo() {
            return snap_giftinfo;
        }

        public void setSnap_giftinfo(GiftGoodsInfo snap_giftinfo) {
            this.snap_giftinfo = snap_giftinfo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public List<String> getUserimg() {
            return userimg;
        }

        public void setUserimg(List<String> userimg) {
            this.userimg = userimg;
        }

        /**
         * One goods line. Here num is an int count while price is a string, so a line total such
         * as 2 × "3.00" has to be computed by the caller after parsing.
         */
        public static class GoodsinfoBean {

            private int colonel;
            private int daigoutype;
            /**
             * An int flag that this class does not restrict to 0 and 1.
             */
            private int isGift;
            private int num;
            private String price;
            private String remark;
            /**
             * Null unless set, so calling getSnap_goodsinfo().getTitle() on a line without a
             * snapshot throws NullPointerException.
             */
            private SnapGoodsinfoBean snap_goodsinfo;

            public int getColonel() {
                return colonel;
            }

            public void setColonel(int colonel) {
                this.colonel = colonel;
            }

            public int getDaigoutype() {
                return daigoutype;
            }

            public void setDaigoutype(int daigoutype) {
                this.daigoutype = daigoutype;
            }

            public int getIsGift() {
                return isGift;
            }

            public void setIsGift(int isGift) {
                this.isGift = isGift;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public SnapGoodsinfoBean getSnap_goodsinfo() {
                return snap_goodsinfo;
            }

            public void setSnap_goodsinfo(SnapGoodsinfoBean snap_goodsinfo) {
                this.snap_goodsinfo = snap_goodsinfo;
            }

            /**
             * The leaf of the tree: only an image string and a title string, both null until set.
             */
            public static class SnapGoodsinfoBean {

                private String image;
                private String title;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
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
}
