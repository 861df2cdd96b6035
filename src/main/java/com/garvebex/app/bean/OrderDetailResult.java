/*
 * Holds an order's detail as one DataBean under an info string. There is no top-level status; the
 * DataBean carries its own int status. The DataBean mixes cost fields stored as double
 * (bounty_cost, coupon_cost, poundage_cost, totalprice) with ones stored as String (guonei_cost,
 * tariff_cost). It nests a GoodsinfoBean list, a CouponinfoBean and a RefundBean, plus
 * GiftGoodsInfo and OrderTransDisCount objects. Every accessor only reads or writes its field, so
 * nested objects and lists are null until set, and primitives read 0 or false.
 */
package com.garvebex.app.bean;

import java.util.List;

public class OrderDetailResult {

    private DataBean data;
    private String info;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Reading deep values such as getData().getGoodsinfo().get(0).getSnap_goodsinfo().getPrice()
     * needs a null check at each hop, since any of these links can be unset.
     */
    public static class DataBean {

        private String accident_xpln;
        private String address;
        private String addtime;
        private String back_pic;
        /**
         * The double amounts carry binary rounding: 0.1 + 0.2 gives 0.30000000000000004. Round
         * before displaying or comparing totals built from these fields.
         */
        private double bounty_cost;
        private String cancel_reason;
        private String canceltime;
        /**
         * coupon_cost is stored apart from couponinfo, and nothing here derives one from the
         * other, so the two can disagree.
         */
        private double coupon_cost;
        /**
         * couponinfo wraps a CreateRedPackageResult.DataBean, so whatever that type holds is what
         * this bean can carry for the coupon.
         */
        private CouponinfoBean couponinfo;
        private String express;
        /**
         * front_pic and back_pic sit beside idcard and truename as plain Strings, stored as given
         * with no format check.
         */
        private String front_pic;
        private GiftGoodsInfo gift;
        private List<GoodsinfoBean> goodsinfo;
        /**
         * guonei_cost and tariff_cost are Strings while the other cost fields are doubles, so
         * adding them to the rest needs parsing first. A null or non-numeric value has to be
         * handled before that parsing.
         */
        private String guonei_cost;
        private String id;
        private String idcard;
        /**
         * is_directly_to_user and is_slow are ints, not booleans, so callers compare them against
         * numbers; both read 0 when unset.
         */
        private int is_directly_to_user;
        private int is_slow;
        private String logistics;
        private String mobile;
        private OrderTransDisCount new_carriage;
        /**
         * nodestatus, status and refundstatus are three separate ints, each 0 when unset, and
         * nothing here keeps them consistent with each other.
         */
        private int nodestatus;
        private String orderno;
        /**
         * pindanusers is a list of strings, while remain_pindannum is a separate int that isn't
         * computed from this list's size.
         */
        private List<String> pindanusers;
        private double poundage_cost;
        private String qq;
        /**
         * refund is set independently of refundstatus, so refund may be null even when
         * refundstatus is non-zero. Its own status is a String, unlike the int refundstatus.
         */
        private RefundBean refund;
        private int refundstatus;
        private int remain_pindannum;
        private String remark;
        private String service;
        /**
         * shoppics and shotpics are each a single String, not a list, and nothing here splits them
         * into parts.
         */
        private String shoppics;
        private String shotpics;
        private int status;
        private String tariff_cost;
        /**
         * totalprice is stored as given and isn't computed here from the cost fields. For example,
         * costs of 10.0 and 2.0 don't force totalprice to 12.0, so the total can differ from their
         * sum.
         */
        private double totalprice;
        private String truename;
        /**
         * pay, single and way are read through isPay, isSingle and isWay, and each reads false
         * when never set.
         */
        private boolean pay;
        private boolean single;
        private boolean way;

        public String getAccident_xpln() {
            return accident_xpln;
        }

        public void setAccident_xpln(String accident_xpln) {
            this.accident_xpln = accident_xpln;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getBack_pic() {
            return back_pic;
        }

        public void setBack_pic(String back_pic) {
            this.back_pic = back_pic;
        }

        public double getBounty_cost() {
            return bounty_cost;
        }

        public void setBounty_cost(double bounty_cost) {
            this.bounty_cost = bounty_cost;
        }

        public String getCancel_reason() {
            return cancel_reason;
        }

        public void setCancel_reason(String cancel_reason) {
            this.cancel_reason = cancel_reason;
        }

        public String getCanceltime() {
            return canceltime;
        }

        public void setCanceltime(String canceltime) {
            this.canceltime = canceltime;
        }

        public double getCoupon_cost() {
            return coupon_cost;
        }

        public void setCoupon_cost(double coupon_cost) {
            this.coupon_cost = coupon_cost;
        }

        public CouponinfoBean getCouponinfo() {
            return couponinfo;
        }

        public void setCouponinfo(CouponinfoBean couponinfo) {
            this.couponinfo = couponinfo;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getFront_pic() {
            return front_pic;
        }

        public void setFront_pic(String front_pic) {
            this.front_pic = front_pic;
        }

        public GiftGoodsInfo getGift() {
            return gift;
        }

        public void setGift(GiftGoodsInfo gift) {
            this.gift = gift;
        }

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        public String getGuonei_cost() {
            return guonei_cost;
        }

        public void setGuonei_cost(String guonei_cost) {
            this.guonei_cost = guonei_cost;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public int getIs_directly_to_user() {
            return is_directly_to_user;
        }

        public void setIs_directly_to_user(int is_directly_to_user) {
            this.is_directly_to_user = is_directly_to_user;
        }

        public int getIs_slow() {
            return is_slow;
        }

        public void setIs_slow(int is_slow) {
            this.is_slow = is_slow;
        }

        public String getLogistics() {
            return logistics;
        }

        public void setLogistics(String logistics) {
            this.logistics = logistics;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public OrderTransDisCount getNew_carriage() {
            return new_carriage;
        }

        public void setNew_carriage(OrderTransDisCount new_carriage) {
            this.new_carriage = new_carriage;
        }

        public int getNodestatus() {
            return nodestatus;
        }

        public void setNodestatus(int nodestatus) {
            this.nodestatus = nodestatus;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public List<String> getPindanusers() {
            return pindanusers;
        }

        public void setPindanusers(List<String> pindanusers) {
            this.pindanusers = pindanusers;
        }

        public double getPoundage_cost() {
            return poundage_cost;
        }

        public void setPoundage_cost(double poundage_cost) {
            this.poundage_cost = poundage_cost;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public RefundBean getRefund() {
            return refund;
        }

        public void setRefund(RefundBean refund) {
            this.refund = refund;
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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getShoppics() {
            return shoppics;
        }

        public void setShoppics(String shoppics) {
            this.shoppics = shoppics;
        }

        public String getShotpics() {
            return shotpics;
        }

        public void setShotpics(String shotpics) {
            this.shotpics = shotpics;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTariff_cost() {
            return tariff_cost;
        }

        public void setTariff_cost(String tariff_cost) {
            this.tariff_cost = tariff_cost;
        }

        public double getTotalprice() {
            return totalprice;
        }

        public void setTotalprice(double totalprice) {
            this.totalprice = totalprice;
        }

        public String getTruename() {
            return truename;
        }

        public void setTruename(String truename) {
            this.truename = truename;
        }

        public boolean isPay() {
            return pay;
        }

        public void setPay(boolean pay) {
            this.pay = pay;
        }

        public boolean isSingle() {
            return single;
        }

        public void setSingle(boolean single) {
            this.single = single;
        }

        public boolean isWay() {
            return way;
        }

        public void setWay(boolean way) {
            this.way = way;
        }

        /**
         * One goods line of the order. num reads 0 when unset, and transfertype is a plain int
         * with no range check.
         */
        public static class GoodsinfoBean {

            private String endtime;
            private String name;
            private int num;
            private String share_id;
            /**
             * snap_goodsinfo keeps its own image, price and title apart from name on this bean, so
             * the two names for the item can differ.
             */
            private SnapGoodsinfoBean snap_goodsinfo;
            private String spec_val;
            private int transfertype;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getShare_id() {
                return share_id;
            }

            public void setShare_id(String share_id) {
                this.share_id = share_id;
            }

            public SnapGoodsinfoBean getSnap_goodsinfo() {
                return snap_goodsinfo;
            }

            public void setSnap_goodsinfo(SnapGoodsinfoBean snap_goodsinfo) {
                this.snap_goodsinfo = snap_goodsinfo;
            }

            public String getSpec_val() {
                return spec_val;
            }

            public void setSpec_val(String spec_val) {
                this.spec_val = spec_val;
            }

            public int getTransfertype() {
                return transfertype;
            }

            public void setTransfertype(int transfertype) {
                this.transfertype = transfertype;
            }

            public static class SnapGoodsinfoBean {

                private String image;
                /**
                 * price here is a String while the order's totalprice is a double, so comparing or
                 * summing them needs parsing this one first.
                 */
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

        /**
         * Pairs an int type with a data object. type reads 0 when unset, and nothing here checks
         * that data matches type.
         */
        public static class CouponinfoBean {

            private int type;
            private CreateRedPackageResult.DataBean data;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public CreateRedPackageResult.DataBean getData() {
                return data;
            }

            public void setData(CreateRedPackageResult.DataBean data) {
                this.data = data;
            }
        }

        /**
         * Holds only a String status. Since refund itself may be null, getRefund().getStatus()
         * needs a null check on getRefund() first.
         */
        public static class RefundBean {

            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
