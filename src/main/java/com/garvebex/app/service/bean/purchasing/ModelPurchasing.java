/*
 * Serializable model of one purchase offer: a goods id, a base price plus four cost amounts,
 * group-order counts, an end time and a list of open Pindan groups. getTotalPrice folds the five
 * amounts into one string through RxDataTool, while isSingle, isDaigoutype and isTransfertype each
 * turn one int code into a boolean by comparing it against a single value.
 */
package com.garvebex.app.service.bean.purchasing;

import com.garvebex.app.support.RxDataTool;

import java.io.Serializable;
import java.util.List;

public class ModelPurchasing implements Serializable {

    /**
     * price and the four cost doubles default to 0.0, so any left unset add nothing to
     * getTotalPrice.
     */
    private double transfermoney;
    private double hpostage;
    private double directmailmoney;
    private int isend;
    private double tariff;
    private int daigoutype;// 1速递 2转运
    private String goods_id;
    /**
     * An int here, while purchased_nums beside it and the pindannum in Commodity are strings.
     */
    private int pindannum;//小号
    private double price;
    private String purchased_nums;//大号
    private String endtime;
    private List<Pindan> pindan;
    private int transfertype ;
    private List<String> zhixia;
    private int isspotgoods;
    private int isspiderorder;
    /**
     * A String here, unlike the int status in Commodity.
     */
    private String status;

    public int getIsspotgoods() {
        return isspotgoods;
    }

    public void setIsspotgoods(int isspotgoods) {
        this.isspotgoods = isspotgoods;
    }

    public int getIsspiderorder() {
        return isspiderorder;
    }

    public void setIsspiderorder(int isspiderorder) {
        this.isspiderorder = isspiderorder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * True only when isend is 1.
     */
    public boolean isSingle(){
        return isend==1;
    }

    /**
     * True only when daigoutype is 2; 1, the default 0 and any other value give false.
     */
    public boolean isDaigoutype(){
        return daigoutype==2;
    }

    /**
     * Tests for 1, whereas Commodity.isFertype tests its own field for 2; the default 0 gives
     * false.
     */
    public boolean isTransfertype(){
        return  transfertype==1;
    }

    public int getIsend() {
        return isend;
    }

    public void setIsend(int isend) {
        this.isend = isend;
    }

    /**
     * Adds price, directmailmoney, hpostage, transfermoney and tariff as doubles, then formats the
     * sum with RxDataTool.getAmountValue, recomputing on every call. Example: 100.0 + 10.0 + 5.5 +
     * 0.0 + 3.2 passes about 118.7; because this is plain floating-point addition, 0.1 + 0.2 would
     * arrive as 0.30000000000000004, and any rounding is left to getAmountValue.
     */
    public String getTotalPrice(){
        return RxDataTool.getAmountValue(this.price+this.directmailmoney+this.hpostage+this.transfermoney+this.tariff);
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

    public double getTransfermoney() {
        return transfermoney;
    }

    public void setTransfermoney(double transfermoney) {
        this.transfermoney = transfermoney;
    }

    public double getTariff() {
        return tariff;
    }

    public void setTariff(double tariff) {
        this.tariff = tariff;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getDaigoutype() {
        return daigoutype;
    }

    public void setDaigoutype(int daigoutype) {
        this.daigoutype = daigoutype;
    }

    public int getPindannum() {
        return pindannum;
    }

    public void setPindannum(int pindannum) {
        this.pindannum = pindannum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPurchased_nums() {
        return purchased_nums;
    }

    public void setPurchased_nums(String purchased_nums) {
        this.purchased_nums = purchased_nums;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<Pindan> getPindan() {
        return pindan;
    }

    public void setPindan(List<Pindan> pindan) {
        this.pindan = pindan;
    }

    public List<String> getZhixia() {
        return zhixia;
    }

    public void setZhixia(List<String> zhixia) {
        this.zhixia = zhixia;
    }

    /**
     * Non-static inner class, so each group entry holds a reference to its enclosing
     * ModelPurchasing and is serialized along with it; remain_pindannum is kept as text while
     * numberPeople is an int.
     */
    public class Pindan implements Serializable {
       private int numberPeople;//小号

       private String id;

       private String userid;

       private String remain_pindannum;//小号还差几人

       private String image;

       private String nickname;

       /**
        * Each group carries its own endtime string, separate from the model-level endtime.
        */
       private String endtime;

        public int getNumberPeople() {
            return numberPeople;
        }

        public void setNumberPeople(int numberPeople) {
            this.numberPeople = numberPeople;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getRemain_pindannum() {
            return remain_pindannum;
        }

        public void setRemain_pindannum(String remain_pindannum) {
            this.remain_pindannum = remain_pindannum;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}
