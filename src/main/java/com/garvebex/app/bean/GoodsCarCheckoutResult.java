/*
 * Models a checkout response: an integer status and a message wrap one DataBean that gathers a
 * default address, grouped goods, guoneiexpress entries, usable coupons and order figures. Goods
 * nest two levels deep: a list of GoodsinfoBeanX groups, each with a SiteinfoBean and a list of
 * GoodsinfoBean items. Each item holds its own IncidentalsBean list of per-item amounts. Every
 * type is a plain holder whose setters store references without copying and whose getters hand
 * them back, with nothing computed or validated. Lists and nested objects stay null until set,
 * while ints and doubles read 0 and booleans false.
 */
package com.garvebex.app.bean;

import java.util.List;

public class GoodsCarCheckoutResult {

    /**
     * Null until setData is called, so reading getData().getGoodsinfo() on an unset result throws
     * a NullPointerException.
     */
    private DataBean data;
    private String info;
    private int status;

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * carriage_discount, is_slow, ordercount and remain_bonus are primitive ints, so an absent
         * value cannot be told apart from an actual 0.
         */
        private int carriage_discount;
        private DefaultaddressBean defaultaddress;
        /**
         * A list of groups, not of items: reaching one item takes
         * getGoodsinfo().get(i).getGoodsinfo().get(j).
         */
        private List<GoodsinfoBeanX> goodsinfo;
        /**
         * Kept exactly as set. An empty list and null are different states, and only the null one
         * throws when iterated.
         */
        private List<GuoneiexpressBean> guoneiexpress;
        private int is_slow;
        private int ordercount;
        /**
         * Primitive double, 0.0 until set.
         */
        private double orderpoundage;
        private int remain_bonus;
        /**
         * Holds GoodsCoupon objects from this package; the list is kept as given, so duplicates
         * and nulls pass through unchanged.
         */
        private List<GoodsCoupon> useablecoupons;
        /**
         * Primitive boolean, false until set; read through isNeedIdcard following the JavaBeans
         * boolean getter rule.
         */
        private boolean needIdcard;

        public int getCarriage_discount() {
            return carriage_discount;
        }

        public void setCarriage_discount(int carriage_discount) {
            this.carriage_discount = carriage_discount;
        }

        public DefaultaddressBean getDefaultaddress() {
            return defaultaddress;
        }

        public void setDefaultaddress(DefaultaddressBean defaultaddress) {
            this.defaultaddress = defaultaddress;
        }

        public List<GoodsinfoBeanX> getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(List<GoodsinfoBeanX> goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        public List<GuoneiexpressBean> getGuoneiexpress() {
            return guoneiexpress;
        }

        public void setGuoneiexpress(List<GuoneiexpressBean> guoneiexpress) {
            this.guoneiexpress = guoneiexpress;
        }

        public int getIs_slow() {
            return is_slow;
        }

        public void setIs_slow(int is_slow) {
            this.is_slow = is_slow;
        }

        public int getOrdercount() {
            return ordercount;
        }

        public void setOrdercount(int ordercount) {
            this.ordercount = ordercount;
        }

        public double getOrderpoundage() {
            return orderpoundage;
        }

        public void setOrderpoundage(double orderpoundage) {
            this.orderpoundage = orderpoundage;
        }

        public int getRemain_bonus() {
            return remain_bonus;
        }

        public void setRemain_bonus(int remain_bonus) {
            this.remain_bonus = remain_bonus;
        }

        public List<GoodsCoupon> getUseablecoupons() {
            return useablecoupons;
        }

        public void setUseablecoupons(List<GoodsCoupon> useablecoupons) {
            this.useablecoupons = useablecoupons;
        }

        public boolean isNeedIdcard() {
            return needIdcard;
        }

        public void setNeedIdcard(boolean needIdcard) {
            this.needIdcard = needIdcard;
        }

        /**
         * Every address field is a string, null until set. No method joins prov_name, city_name,
         * county_name and address into one line, so any display order is chosen by the caller.
         */
        public static class DefaultaddressBean {

            /**
             * address_id is text, so comparing ids needs equals rather than ==, which would test
             * object identity.
             */
            private String address_id;
            private String truename;
            private String address;
            private String city_name;
            private String county_name;
            /**
             * Kept as a String, so leading zeros and formatting characters survive unchanged.
             */
            private String mobile;
            private String prov_name;

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getTruename() {
                return truename;
            }

            public void setTruename(String truename) {
                this.truename = truename;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getCounty_name() {
                return county_name;
            }

            public void setCounty_name(String county_name) {
                this.county_name = county_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProv_name() {
                return prov_name;
            }

            public void setProv_name(String prov_name) {
                this.prov_name = prov_name;
            }
        }

        /**
         * One group within the checkout. Its siteinfo and goodsinfo are set independently, so a
         * group can hold items with no site, or a site with a null item list.
         */
        public static class GoodsinfoBeanX {

            private List<GoodsinfoBean> goodsinfo;
            private SiteinfoBean siteinfo;

            public List<GoodsinfoBean> getGoodsinfo() {
                return goodsinfo;
            }

            public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
                this.goodsinfo = goodsinfo;
            }

            public SiteinfoBean getSiteinfo() {
                return siteinfo;
            }

            public void setSiteinfo(SiteinfoBean siteinfo) {
                this.siteinfo = siteinfo;
            }

            /**
             * Same simple name as Goods.DataBean.GoodsinfoBean but a different type. It has
             * daigoutype, goodsdetail_id and is_enjoy_discount instead of goods_id, id, ischecked,
             * isend and onelimit, so converting means copying shared fields one by one.
             */
            public static class GoodsinfoBean {

                private int daigoutype;
                private String goodsdetail_id;
                private String image;
                private List<IncidentalsBean> incidentals;
                private int isspotgoods;
                /**
                 * num and price are held separately and the class computes no line total; for
                 * example, num 3 at price 12.5 multiplies to 37.5 only when a caller does it.
                 */
                private int num;
                private double price;
                private String spec_val;
                private String title;
                private int transfertype;
                /**
                 * Primitive boolean read through isIs_enjoy_discount: the JavaBeans rule puts "is"
                 * before the field name, which already starts with is_.
                 */
                private boolean is_enjoy_discount;

                public int getDaigoutype() {
                    return daigoutype;
                }

                public void setDaigoutype(int daigoutype) {
                    this.daigoutype = daigoutype;
                }

                public String getGoodsdetail_id() {
                    return goodsdetail_id;
                }

                public void setGoodsdetail_id(String goodsdetail_id) {
                    this.goodsdetail_id = goodsdetail_id;
                }

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public List<IncidentalsBean> getIncidentals() {
                    return incidentals;
                }

                public void setIncidentals(List<IncidentalsBean> incidentals) {
                    this.incidentals = incidentals;
                }

                public int getIsspotgoods() {
                    return isspotgoods;
                }

                public void setIsspotgoods(int isspotgoods) {
                    this.isspotgoods = isspotgoods;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public String getSpec_val() {
                    return spec_val;
                }

                public void setSpec_val(String spec_val) {
                    this.spec_val = spec_val;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getTransfertype() {
                    return transfertype;
                }

                public void setTransfertype(int transfertype) {
                    this.transfertype = transfertype;
                }

                public boolean isIs_enjoy_discount() {
                    return is_enjoy_discount;
                }

                public void setIs_enjoy_discount(boolean is_enjoy_discount) {
                    this.is_enjoy_discount = is_enjoy_discount;
                }

                /**
                 * Identical field for field to the IncidentalsBean in Goods, yet a distinct class,
                 * so a list of one cannot be assigned to a field typed with the other.
                 */
                public static class IncidentalsBean {

                    /**
                     * count is an int and the four amounts are doubles that the class never
                     * combines; each reads 0.0 until set.
                     */
                    private int count;
                    private double directmailmoney;
                    private double hpostage;
                    private double tariff;
                    private double transfermoney;

                    public int getCount() {
                        return count;
                    }

                    public void setCount(int count) {
                        this.count = count;
                    }

                    public double getDirectmailmoney() {
                        return directmailmoney;
                    }

                    public void setDirectmailmoney(double directmailmoney) {
                        this.directmailmoney = directmailmoney;
                    }

                    public double getHpostage() {
                        return hpostage;
                    }

                    public void setHpostage(double hpostage) {
                        this.hpostage = hpostage;
                    }

                    public double getTariff() {
                        return tariff;
                    }

                    public void setTariff(double tariff) {
                        this.tariff = tariff;
                    }

                    public double getTransfermoney() {
                        return transfermoney;
                    }

                    public void setTransfermoney(double transfermoney) {
                        this.transfermoney = transfermoney;
                    }
                }
            }

            /**
             * Wraps a single sitename string, null until set; a separate class from
             * Goods.DataBean.SiteinfoBean though identical in shape.
             */
            public static class SiteinfoBean {

                private String sitename;

                public String getSitename() {
                    return sitename;
                }

                public void setSitename(String sitename) {
                    this.sitename = sitename;
                }
            }
        }

        /**
         * One entry of the guoneiexpress list, holding id and name strings, a double transMoney
         * and a boolean select.
         */
        public static class GuoneiexpressBean {

            private String id;
            /**
             * Each entry keeps its own select value. Nothing in this class clears the others when
             * one is set, so keeping a single selected entry falls to the code that calls
             * setSelect.
             */
            private boolean select;
            private String name;
            /**
             * Primitive double, 0.0 until set, and never added into orderpoundage or any other
             * total here.
             */
            private double transMoney;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getTransMoney() {
                return transMoney;
            }

            public void setTransMoney(double transMoney) {
                this.transMoney = transMoney;
            }
        }
    }
}
