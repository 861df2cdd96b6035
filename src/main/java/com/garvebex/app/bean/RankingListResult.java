/*
 * Wraps a ranking list result: an info message, an integer status and a list of goods entries.
 * Each entry is the nested GoodsInfo holder of identifiers, price, counts, time fields and flags.
 * Nothing is computed here; callers read status and info, then walk data. Inside this class the
 * simple name GoodsInfo means the nested class, not the package-level GoodsInfo whose DataBean
 * OriginalImage uses.
 */
package com.garvebex.app.bean;

import java.util.List;

public class RankingListResult {


    private String info;
    /**
     * Reads 0 when never set, as any int field does, so a missing value cannot be told apart from
     * a real 0.
     */
    private int status;
    /**
     * Null until setData is called. The setter stores the given list reference and the getter
     * returns it, so changes made through either reference show up in this object.
     */
    private List<GoodsInfo> data;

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

    public List<GoodsInfo> getData() {
        return data;
    }

    public void setData(List<GoodsInfo> data) {
        this.data = data;
    }

    /**
     * Static nested class, so entries can be created without an enclosing RankingListResult
     * instance.
     */
    public static class GoodsInfo {

        private String id;
        /**
         * price is a String while purchased_nums and pindannum are ints, so sorting or summing
         * prices needs a parse step.
         */
        private String price;
        private int purchased_nums;
        private String share_id;
        private String name;
        private String image;
        private int isend;
        /**
         * addtime is held as an int and addymd as a separate String; setting one does not update
         * the other.
         */
        private int addtime;
        private int pindannum;
        private int agttype;
        private String goodscommon_id;
        private String addymd;
        private String title;
        private int isspiderorder;
        /**
         * timeout is a plain int with no unit fixed by this class; its accessors only store and
         * return it.
         */
        private int timeout;
        private String siteid;

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getPurchased_nums() {
            return purchased_nums;
        }

        public void setPurchased_nums(int purchased_nums) {
            this.purchased_nums = purchased_nums;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPindannum() {
            return pindannum;
        }

        public void setPindannum(int pindannum) {
            this.pindannum = pindannum;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
        }

        public String getAddymd() {
            return addymd;
        }

        public void setAddymd(String addymd) {
            this.addymd = addymd;
        }

        public int getAddtime() {
            return addtime;
        }

        public void setAddtime(int addtime) {
            this.addtime = addtime;
        }

        public int getIsend() {
            return isend;
        }

        public void setIsend(int isend) {
            this.isend = isend;
        }

        public String getGoodscommon_id() {
            return goodscommon_id;
        }

        public void setGoodscommon_id(String goodscommon_id) {
            this.goodscommon_id = goodscommon_id;
        }

        public int getAgttype() {
            return agttype;
        }

        public void setAgttype(int agttype) {
            this.agttype = agttype;
        }

        public int getIsspiderorder() {
            return isspiderorder;
        }

        public void setIsspiderorder(int isspiderorder) {
            this.isspiderorder = isspiderorder;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
