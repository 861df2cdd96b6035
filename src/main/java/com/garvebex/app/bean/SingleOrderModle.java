/*
 * Holds the data around one goods object: a default address, a list of ModelOrder.Express entries,
 * usable coupons, a remaining bonus, a discount and poundage as doubles, two flags, and the goods
 * itself. The goods sit two levels deep and are read as getData().getGoodsinfo().getGoodsinfo().
 * Each goods object lists IncidentalsBean entries of per-item charges. All classes expose getters
 * only and define no constructors, so every field keeps its Java default (null, 0, 0.0 or false)
 * until it is written by something other than these methods.
 */
package com.garvebex.app.bean;

import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.order.ModelOrder;
import java.util.List;

public class SingleOrderModle {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Money-like values here are doubles, and doubles are inexact: 0.1 + 0.2 yields
         * 0.30000000000000004. Displays and comparisons should therefore round rather than test
         * for exact equality.
         */
        private double carriage_discount;
        private ModelAddress defaultaddress;
        private GoodsinfoBeanX goodsinfo;
        /**
         * Typed by ModelOrder.Express, not by the empty Express class nested at the end of this
         * file.
         */
        private List<ModelOrder.Express> guoneiexpress;
        private int is_slow;
        private double orderpoundage;
        /**
         * Kept as a string, while the discount and poundage beside it are doubles.
         */
        private String remain_bonus;
        private List<GoodsCoupon> useablecoupons;
        /**
         * A primitive boolean, so it reads false both when absent and when set false.
         */
        private boolean needIdcard;

        public double getCarriage_discount() {
            return carriage_discount;
        }

        public ModelAddress getDefaultaddress() {
            return defaultaddress;
        }

        public GoodsinfoBeanX getGoodsinfo() {
            return goodsinfo;
        }

        public List<ModelOrder.Express> getGuoneiexpress() {
            return guoneiexpress;
        }

        public int getIs_slow() {
            return is_slow;
        }

        public double getOrderpoundage() {
            return orderpoundage;
        }

        public String getRemain_bonus() {
            return remain_bonus;
        }

        public List<GoodsCoupon> getUseablecoupons() {
            return useablecoupons;
        }

        public boolean isNeedIdcard() {
            return needIdcard;
        }

        /**
         * A wrapper holding one GoodsinfoBean. A null wrapper or a null inner object will break
         * the chain getData().getGoodsinfo().getGoodsinfo().getPrice() with a
         * NullPointerException.
         */
        public static class GoodsinfoBeanX {

            private GoodsinfoBean goodsinfo;

            public GoodsinfoBean getGoodsinfo() {
                return goodsinfo;
            }

            /**
             * The goods details. Numeric-looking values mix types: price is a double, onelimit and
             * isspotgoods are ints, and stock, pindannum, weight and status are strings that must
             * be parsed before any arithmetic.
             */
            public static class GoodsinfoBean {

                /**
                 * The per-item charge entries, null until set.
                 */
                private List<IncidentalsBean> incidentals;
                private int daigoutype;
                private String goodsdetail_id;
                private String has_pindantimes;
                private String id;
                private String image;
                private String isend;
                private int isspotgoods;
                /**
                 * An int that is 0 unless set. The class does not check it against stock, which is
                 * a string.
                 */
                private int onelimit;
                private String pindannum;
                private String pindantimes;
                private double price;
                private String purchased_nums;
                private String share_id;
                private String siteid;
                private String spec_val;
                private String status;
                private String stock;
                private String title;
                private int transfertype;
                private String weight;
                /**
                 * The accessor is isIs_enjoy_discount, following the field name as written.
                 */
                private boolean is_enjoy_discount;

                public List<IncidentalsBean> getIncidentals() {
                    return incidentals;
                }

                public int getDaigoutype() {
                    return daigoutype;
                }

                public String getGoodsdetail_id() {
                    return goodsdetail_id;
                }

                public String getHas_pindantimes() {
                    return has_pindantimes;
                }

                public String getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public String getIsend() {
                    return isend;
                }

                public int getIsspotgoods() {
                    return isspotgoods;
                }

                public int getOnelimit() {
                    return onelimit;
                }

                public String getPindannum() {
                    return pindannum;
                }

                public String getPindantimes() {
                    return pindantimes;
                }

                public double getPrice() {
                    return price;
                }

                public String getPurchased_nums() {
                    return purchased_nums;
                }

                public String getShare_id() {
                    return share_id;
                }

                public String getSiteid() {
                    return siteid;
                }

                public String getSpec_val() {
                    return spec_val;
                }

                public String getStatus() {
                    return status;
                }

                public String getStock() {
                    return stock;
                }

                public String getTitle() {
                    return title;
                }

                public int getTransfertype() {
                    return transfertype;
                }

                public String getWeight() {
                    return weight;
                }

                public boolean isIs_enjoy_discount() {
                    return is_enjoy_discount;
                }

                /**
                 * Charges tied to a count of items, all held as doubles. For example, with count 2
                 * and tariff 1.5, any total such as tariff times count is left to the caller,
                 * because this class only returns the stored values.
                 */
                public static class IncidentalsBean {

                    private int count;
                    private double directmailmoney;
                    private double hpostage;
                    private double tariff;
                    private double transfermoney;

                    public int getCount() {
                        return count;
                    }

                    public double getDirectmailmoney() {
                        return directmailmoney;
                    }

                    public double getHpostage() {
                        return hpostage;
                    }

                    public double getTariff() {
                        return tariff;
                    }

                    public double getTransfermoney() {
                        return transfermoney;
                    }
                }
            }
        }
    }

    /**
     * Has no fields or methods, so an instance carries no data.
     */
    public static class Express {
    }
}
