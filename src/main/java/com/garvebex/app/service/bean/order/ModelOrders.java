/*
 * Holds a full order record as mutable properties. It implements Serializable so the whole object,
 * including the nested Goodsinfo snapshot, can pass through Java serialization. Every member is a
 * direct getter or setter, with no checks and no derived values. Amounts mix types, with some held
 * as doubles and others as Strings. The two lists and the Goodsinfo object are stored and returned
 * by reference.
 */
package com.garvebex.app.service.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and bytes written before the change then fail to deserialize with
 * InvalidClassException.
 */
public class ModelOrders implements Serializable {

    private String address;
    private String addtime;
    /**
     * back_pic, front_pic and idcard repeat the field names of ModelCard but are independent
     * copies, so setting one here updates nothing in any ModelCard.
     */
    private String back_pic;
    private String cancel_reason;
    private String canceltime;
    private String colonel;
    private int daigoutype;
    private String endtime;
    private String express;
    private String front_pic;
    /**
     * guoji_cost is a double but guonei_cost is a String, so combining them needs a parse such as
     * Double.parseDouble(guonei_cost), which throws NullPointerException on null and
     * NumberFormatException on text like "abc".
     */
    private double guoji_cost;
    private String guonei_cost;
    private String id;
    private String idcard;
    private int is_directly_to_user;
    /**
     * logistics here is a single String, unlike ModelLogistics, which keeps a List of Logistics
     * entries.
     */
    private String logistics;
    private String mobile;
    private String name;
    private String num;
    private String order_id;
    private String orderno;
    private double orderpoundage;
    /**
     * pindanusers and userimg are declared as List, which is not itself Serializable; serializing
     * succeeds only if the list set here is a serializable implementation such as ArrayList,
     * otherwise writeObject throws NotSerializableException.
     */
    private List<String> pindanusers;
    private String price;
    private String qq;
    private int refundstatus;
    private int remain_pindannum;
    private String remark;
    private String share_id;
    private String shoppics;
    private String shotpics;
    /**
     * snap_goodsinfo holds a Goodsinfo, which also implements Serializable; without that,
     * serializing any order with this field set would throw NotSerializableException.
     */
    private Goodsinfo snap_goodsinfo;
    /**
     * status, refundstatus, daigoutype, remain_pindannum and is_directly_to_user are ints that
     * read 0 before their setters run, so 0 cannot be told apart from unset.
     */
    private int status;
    private double tariff_cost;
    /**
     * totalprice is a double while price is a String, and nothing here keeps them consistent with
     * each other or with the cost fields, so any check between them belongs to the caller.
     */
    private double totalprice;
    private String truename;
    private List<String> userimg;
    /**
     * pay, single, transfertype and way are booleans read through is-prefixed getters and default
     * to false; ModelLogistics holds transfertype as an int, so copying between them needs a
     * conversion chosen by the caller.
     */
    private boolean pay;
    private boolean single;
    private boolean transfertype;
    private boolean way;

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

    public String getColonel() {
        return colonel;
    }

    public void setColonel(String colonel) {
        this.colonel = colonel;
    }

    public int getDaigoutype() {
        return daigoutype;
    }

    public void setDaigoutype(int daigoutype) {
        this.daigoutype = daigoutype;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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

    public double getGuoji_cost() {
        return guoji_cost;
    }

    public void setGuoji_cost(double guoji_cost) {
        this.guoji_cost = guoji_cost;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public double getOrderpoundage() {
        return orderpoundage;
    }

    public void setOrderpoundage(double orderpoundage) {
        this.orderpoundage = orderpoundage;
    }

    public List<String> getPindanusers() {
        return pindanusers;
    }

    public void setPindanusers(List<String> pindanusers) {
        this.pindanusers = pindanusers;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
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

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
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

    public Goodsinfo getSnap_goodsinfo() {
        return snap_goodsinfo;
    }

    public void setSnap_goodsinfo(Goodsinfo snap_goodsinfo) {
        this.snap_goodsinfo = snap_goodsinfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTariff_cost() {
        return tariff_cost;
    }

    public void setTariff_cost(double tariff_cost) {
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

    public List<String> getUserimg() {
        return userimg;
    }

    public void setUserimg(List<String> userimg) {
        this.userimg = userimg;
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

    public boolean isTransfertype() {
        return transfertype;
    }

    public void setTransfertype(boolean transfertype) {
        this.transfertype = transfertype;
    }

    public boolean isWay() {
        return way;
    }

    public void setWay(boolean way) {
        this.way = way;
    }

    /**
     * Goodsinfo is static, so it serializes without any outer ModelOrders reference and can be
     * built on its own; it also declares no serialVersionUID, so its two fields determine the
     * derived one.
     */
    public static class Goodsinfo implements Serializable {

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
