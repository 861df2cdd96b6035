/*
 * Serializable model of one group-buy product as listed, with its price and people counts kept as
 * strings and its flags kept as ints. isFertype, isSingle and isHot each turn one of those ints
 * into a boolean by testing a single exact value. A nested GoodsMessage carries a second set of
 * string fields, and toString prints only part of the state.
 */
package com.garvebex.app.service.bean.purchasing;

import java.io.Serializable;
import java.util.List;

public class Commodity implements Serializable {

    private int addtime;
    /**
     * Read by isFertype, which treats only the value 2 as true.
     */
    private int transfertype;
    /**
     * Read by isHot, so 2, -1 or the default 0 all read as not hot.
     */
    private int ishot;
    private String share_id;
    private String title;
    /**
     * Kept as text, so callers must parse it before doing arithmetic; a null or non-numeric value
     * fails at that parse, not here.
     */
    private String price;
    private String pindannum;//  小号需要凑的人数
    private String purchased_nums;//  大号已经凑的人数
    private int isend;//是直下还是拼团（0满员直下，1不满立即下单）
    private int status;
    private String id;
    private String goods_id;
    private String image;
    private String name;
    /**
     * isspotgoods and isspiderorder are plain ints with no boolean helper, so callers compare the
     * raw value themselves.
     */
    private int isspotgoods;
    private int isspiderorder;
    private int timeout;

    /**
     * Null until set; getPindanusers hands back this same list reference, so changes made through
     * it show up here.
     */
    private List<String> pindanusers;
    private GoodsMessage goods_message;
    private String day; //距活动结束时间戳

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getIsspiderorder() {
        return isspiderorder;
    }

    public int getIsspotgoods() {
        return isspotgoods;
    }

    public void setIsspotgoods(int isspotgoods) {
        this.isspotgoods = isspotgoods;
    }

    public void setIsspiderorder(int isspiderorder) {
        this.isspiderorder = isspiderorder;
    }
    /**
     * True only for transfertype 2; 0, 1, 3 and any other value give false.
     */
    public boolean isFertype(){
        return transfertype==2;
    }
    /**
     * True only when isend is 1, the not-full immediate-order case in the field comment; 0 and any
     * other value give false.
     */
    public boolean isSingle(){
        return  isend==1;
    }
    /**
     * True only when ishot equals 1.
     */
    public boolean isHot(){
        return  ishot==1;
    }
    public int getTransfertype() {
        return transfertype;
    }

    public void setTransfertype(int transfertype) {
        this.transfertype = transfertype;
    }

    public int getAddtime() {
        return addtime;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPindannum() {
        return pindannum;
    }

    public void setPindannum(String pindannum) {
        this.pindannum = pindannum;
    }

    public String getPurchased_nums() {
        return purchased_nums;
    }

    public void setPurchased_nums(String purchased_nums) {
        this.purchased_nums = purchased_nums;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPindanusers() {
        return pindanusers;
    }

    public void setPindanusers(List<String> pindanusers) {
        this.pindanusers = pindanusers;
    }

    public GoodsMessage getGoods_message() {
        return goods_message;
    }

    public void setGoods_message(GoodsMessage goods_message) {
        this.goods_message = goods_message;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Prints id, goods_id, image, name, pindanusers, goods_message and day; title, price, counts,
     * flags and timeout are left out. GoodsMessage does not override toString, so goods_message
     * shows as its class name and hash code, or null when unset.
     */
    @Override
    public String toString() {
        return "Commodity{" +
                "id='" + id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", pindanusers=" + pindanusers +
                ", goods_message=" + goods_message +
                ", day='" + day + '\'' +
                '}';
    }
    /**
     * Non-static inner class: each instance keeps a reference to an enclosing Commodity, so new
     * can only create it through a Commodity instance, and Java serialization of it writes that
     * Commodity too. Its strings mirror several outer fields plus siteid, and nothing here keeps
     * the two sets in sync.
     */
    public class GoodsMessage implements Serializable{

        private String purchased_nums;
        private String price;//价格
        private String pindannum;
        private String title;
        private String share_id;
        private String siteid;

        public String getPurchased_nums() {
            return purchased_nums;
        }

        public void setPurchased_nums(String purchased_nums) {
            this.purchased_nums = purchased_nums;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPindannum() {
            return pindannum;
        }

        public void setPindannum(String pindannum) {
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
    }

}
