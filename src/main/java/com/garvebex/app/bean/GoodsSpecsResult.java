/*
 * Holds a nested result: status and info at the top, then a DataBean wrapping a single
 * GoodsspecsBean. That bean carries bottom and top prices, onelimit, purchased_nums and two lists:
 * detail entries, each pairing a spec_id with an int availability, and spec groups, each with a
 * spec_name and its list of SpecvalsBean options. Reaching one option takes the chain
 * getData().getGoodsspecs().getSpec().get(i).getSpecvals().get(j), and any link in it is null
 * until set. Nothing in these classes ties a DetailBean's spec_id to the spec_val_id values of the
 * options.
 */
package com.garvebex.app.bean;

import java.util.List;

public class GoodsSpecsResult {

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

        private GoodsspecsBean goodsspecs;

        public GoodsspecsBean getGoodsspecs() {
            return goodsspecs;
        }

        public void setGoodsspecs(GoodsspecsBean goodsspecs) {
            this.goodsspecs = goodsspecs;
        }

        public static class GoodsspecsBean {

            /**
             * bottom_price and top_price are Strings while bottom_price_change and
             * top_price_change are doubles, so comparing or combining a price with its change
             * needs parsing the text first. Each of the four is set on its own and nothing here
             * keeps them consistent.
             */
            private String bottom_price;
            private double bottom_price_change;
            /**
             * detail and spec are separate lists; nothing here ties their lengths or order to each
             * other, so an index into one says nothing about the other.
             */
            private List<DetailBean> detail;
            /**
             * onelimit reads 0 when never set, the same as an explicit 0.
             */
            private int onelimit;
            /**
             * purchased_nums is text, not a number, so counting with it needs parsing.
             */
            private String purchased_nums;
            private List<SpecBean> spec;
            private String top_price;
            private double top_price_change;

            public String getBottom_price() {
                return bottom_price;
            }

            public void setBottom_price(String bottom_price) {
                this.bottom_price = bottom_price;
            }

            public double getBottom_price_change() {
                return bottom_price_change;
            }

            public void setBottom_price_change(double bottom_price_change) {
                this.bottom_price_change = bottom_price_change;
            }

            public List<DetailBean> getDetail() {
                return detail;
            }

            public void setDetail(List<DetailBean> detail) {
                this.detail = detail;
            }

            public int getOnelimit() {
                return onelimit;
            }

            public void setOnelimit(int onelimit) {
                this.onelimit = onelimit;
            }

            public String getPurchased_nums() {
                return purchased_nums;
            }

            public void setPurchased_nums(String purchased_nums) {
                this.purchased_nums = purchased_nums;
            }

            public List<SpecBean> getSpec() {
                return spec;
            }

            public void setSpec(List<SpecBean> spec) {
                this.spec = spec;
            }

            public String getTop_price() {
                return top_price;
            }

            public void setTop_price(String top_price) {
                this.top_price = top_price;
            }

            public double getTop_price_change() {
                return top_price_change;
            }

            public void setTop_price_change(double top_price_change) {
                this.top_price_change = top_price_change;
            }

            public static class DetailBean {

                /**
                 * availability is an int that reads 0 when never set; its range isn't checked on
                 * set.
                 */
                private int availability;
                /**
                 * spec_id is a String stored as given, with no format check.
                 */
                private String spec_id;

                public int getAvailability() {
                    return availability;
                }

                public void setAvailability(int availability) {
                    this.availability = availability;
                }

                public String getSpec_id() {
                    return spec_id;
                }

                public void setSpec_id(String spec_id) {
                    this.spec_id = spec_id;
                }
            }

            /**
             * One named spec group. specvals holds its options in list order, and the getter
             * returns the stored list itself, so a caller editing it changes this bean.
             */
            public static class SpecBean {

                private String spec_name;
                private List<SpecvalsBean> specvals;

                public String getSpec_name() {
                    return spec_name;
                }

                public void setSpec_name(String spec_name) {
                    this.spec_name = spec_name;
                }

                public List<SpecvalsBean> getSpecvals() {
                    return specvals;
                }

                public void setSpecvals(List<SpecvalsBean> specvals) {
                    this.specvals = specvals;
                }

                /**
                 * One option value within a group, identified by spec_val_id and shown through
                 * spec_val.
                 */
                public static class SpecvalsBean {

                    private String spec_val;
                    private String spec_val_id;
                    /**
                     * canselect and selected are independent booleans, both false until set.
                     * Setting one never changes the other, so any rule linking them has to be
                     * applied by whoever calls the setters.
                     */
                    private boolean canselect;
                    private boolean selected;

                    public String getSpec_val() {
                        return spec_val;
                    }

                    public void setSpec_val(String spec_val) {
                        this.spec_val = spec_val;
                    }

                    public String getSpec_val_id() {
                        return spec_val_id;
                    }

                    public void setSpec_val_id(String spec_val_id) {
                        this.spec_val_id = spec_val_id;
                    }

                    public boolean isCanselect() {
                        return canselect;
                    }

                    public void setCanselect(boolean canselect) {
                        this.canselect = canselect;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }
                }
            }
        }
    }
}
