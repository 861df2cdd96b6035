/*
 * Models a nested response: an integer status and a text message wrap a list of DataBean groups.
 * Each group holds one SiteinfoBean with a site name and a list of GoodsinfoBean items. Each item
 * carries ids, text, int counts, a double price and its own list of IncidentalsBean records, each
 * with a count and four double amounts. Control only flows through getters and setters, and
 * nothing is computed, checked or defaulted beyond Java's field defaults, so lists and nested
 * objects are null until set. Setters keep the references they receive, so a list shared between
 * instances shows a change made through either.
 */
package com.garvebex.app.bean;

import java.util.List;

public class Goods {

    private List<DataBean> data;
    private String info;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    /**
     * Each group pairs one siteinfo with its goodsinfo list. Nothing ties the items' ids to the
     * site, so the grouping is only what was set.
     */
    public static class DataBean {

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
         * A separate type from the GoodsinfoBean nested in GoodsCarCheckoutResult even where field
         * names match, so converting between them means copying each field.
         */
        public static class GoodsinfoBean {

            private String goods_id;
            private String id;
            private String image;
            private List<IncidentalsBean> incidentals;
            /**
             * ischecked is a String rather than a boolean, so tests must compare its text with
             * equals. Calling equals on the literal makes a null field give false instead of a
             * NullPointerException.
             */
            private String ischecked;
            private int isend;
            private int isspotgoods;
            /**
             * num is a primitive int while onelimit is a String, so comparing the two needs
             * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
             */
            private int num;
            private String onelimit;
            /**
             * Primitive double, 0.0 until set, unlike the String prices in ClassfyGoods and
             * DaigouSearchResult.
             */
            private double price;
            private String spec_val;
            private String title;
            private int transfertype;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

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

            public List<IncidentalsBean> getIncidentals() {
                return incidentals;
            }

            public void setIncidentals(List<IncidentalsBean> incidentals) {
                this.incidentals = incidentals;
            }

            public String getIschecked() {
                return ischecked;
            }

            public void setIschecked(String ischecked) {
                this.ischecked = ischecked;
            }

            public int getIsend() {
                return isend;
            }

            public void setIsend(int isend) {
                this.isend = isend;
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

            public String getOnelimit() {
                return onelimit;
            }

            public void setOnelimit(String onelimit) {
                this.onelimit = onelimit;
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

            /**
             * Holds a count plus four double amounts. All default to 0, so an unset amount reads
             * as 0.0 rather than as missing.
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
         * Wraps a single sitename string; null until set.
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
}
