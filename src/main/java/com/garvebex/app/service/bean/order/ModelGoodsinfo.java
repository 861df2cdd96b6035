/*
 * Describes one purchasable goods entry for an order: identity and display strings, a sale price,
 * a shipping choice and fee amounts, stock and purchase-limit values, group-buy counters, status
 * flags and times. Apart from plain getters and setters, isTransfertype is the only derived value,
 * and it reduces the int transfertype to a test against 1. The incidentals list carries separate
 * ModelFreight fee sets. Nothing here combines those with the top-level fee fields, so callers
 * choose which ones to read.
 */
package com.garvebex.app.service.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * @描述: 商品信息
 */
public class ModelGoodsinfo implements Serializable {
    /**
     * id, share_id and goodsdetail_id are three separate strings with no link enforced here;
     * setting one does not update the others.
     */
    private String id; // "商品分享ID"
    private String title;	// "商品名称"
    /**
     * A double, so sums with the fee fields below are subject to binary floating-point rounding;
     * this class applies no rounding.
     */
    private double price; // "商品售价"
    private String weight; // "重量"
    /**
     * The raw int is read by getTransfertype, and isTransfertype derives a boolean from it: 1
     * gives true, while 0 or 2 give false.
     */
    private int transfertype; // "运输方式"
    /**
     * The four fee doubles share their names with ModelFreight fields but are separate values;
     * changing an entry in incidentals leaves them unchanged.
     */
    private double directmailmoney; // "直邮费"
    private double hpostage; // "h邮"
    private double transfermoney; // "转运费"
    private double tariff; // "tariff"
    private String transitcompany_id; // "转运公司id"
    private String transitelineid; // "转运路线id"
    private String transitecateid; // "转运分类id"
    /**
     * Stock and the group-buy counts below are strings, while onelimit is an int. Any comparison
     * between them needs parsing by the caller, which must also handle null or non-numeric text.
     */
    private String stock; // "库存"
    private int onelimit; // "每次限购数量"
    private String pindannum; // "拼单商品个数"
    private String pindantimes;
    private String has_pindantimes; // "开启拼单的次数"
    private String success_pindantimes; // "商品拼单成功次数"
    private String purchased_nums; // "商品实际购买份数"
    private String istop; // "是否置顶"
    private String isend; // "商品是否停卖"
    private String status; // "状态"
    private String setendtime; // "商品是否设置了停用时间"
    private String endtime; // "停止时间"
    private String addtime;	// "添加时间"
    private String addymd; // "添加时间daystr"
    private int isspotgoods; // 1：现货
    private int daigoutype; // 代购类型
    private String spec_val; // "规格"
    /**
     * ModelFreight implements Serializable, so these entries serialize with this object when the
     * list implementation itself supports it.
     */
    private List<ModelFreight> incidentals; // 运费规格
    private String siteid;
    private String share_id;
    private String goodsdetail_id;
    private String remain_bonus; // 剩余优惠价格
    private String image;
    private String name;
    /**
     * Its accessor is named isIs_enjoy_discount, the is prefix added to the field name as it
     * stands; it reads false until set.
     */
    private boolean is_enjoy_discount;

    public boolean isIs_enjoy_discount() {
        return is_enjoy_discount;
    }

    public void setIs_enjoy_discount(boolean is_enjoy_discount) {
        this.is_enjoy_discount = is_enjoy_discount;
    }

    public int getIsspotgoods() {
        return isspotgoods;
    }

    public void setIsspotgoods(int isspotgoods) {
        this.isspotgoods = isspotgoods;
    }

    public String getSpec_val() {
        return spec_val;
    }

    public void setSpec_val(String spec_val) {
        this.spec_val = spec_val;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this object's list; it is null
     * until set.
     */
    public List<ModelFreight> getIncidentals() {
        return incidentals;
    }

    public void setIncidentals(List<ModelFreight> incidentals) {
        this.incidentals = incidentals;
    }

    public String getGoodsdetail_id() {
        return goodsdetail_id;
    }

    public void setGoodsdetail_id(String goodsdetail_id) {
        this.goodsdetail_id = goodsdetail_id;
    }

    public String getRemain_bonus() {
        return remain_bonus;
    }

    public void setRemain_bonus(String remain_bonus) {
        this.remain_bonus = remain_bonus;
    }

    /**
     * Returns true only when transfertype equals 1; every other value, including the default 0,
     * gives false. No setter takes a boolean, so callers change the result through
     * setTransfertype.
     */
    public boolean isTransfertype() {
        return transfertype == 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public int getDaigoutype() {
        return daigoutype;
    }

    public void setDaigoutype(int daigoutype) {
        this.daigoutype = daigoutype;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Accepts any double, including negative values or NaN, with no check.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Reads the same field as isTransfertype, returned without conversion.
     */
    public int getTransfertype() {
        return transfertype;
    }

    /**
     * Also changes what isTransfertype returns.
     */
    public void setTransfertype(int transfertype) {
        this.transfertype = transfertype;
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

    public String getTransitcompany_id() {
        return transitcompany_id;
    }

    public void setTransitcompany_id(String transitcompany_id) {
        this.transitcompany_id = transitcompany_id;
    }

    public String getTransitelineid() {
        return transitelineid;
    }

    public void setTransitelineid(String transitelineid) {
        this.transitelineid = transitelineid;
    }

    public String getTransitecateid() {
        return transitecateid;
    }

    public void setTransitecateid(String transitecateid) {
        this.transitecateid = transitecateid;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Reads 0 when never set; this class does not check the limit against any quantity.
     */
    public int getOnelimit() {
        return onelimit;
    }

    public void setOnelimit(int onelimit) {
        this.onelimit = onelimit;
    }

    public String getPindannum() {
        return pindannum;
    }

    public void setPindannum(String pindannum) {
        this.pindannum = pindannum;
    }

    public String getPindantimes() {
        return pindantimes;
    }

    public void setPindantimes(String pindantimes) {
        this.pindantimes = pindantimes;
    }

    public String getHas_pindantimes() {
        return has_pindantimes;
    }

    public void setHas_pindantimes(String has_pindantimes) {
        this.has_pindantimes = has_pindantimes;
    }

    public String getSuccess_pindantimes() {
        return success_pindantimes;
    }

    public void setSuccess_pindantimes(String success_pindantimes) {
        this.success_pindantimes = success_pindantimes;
    }

    public String getPurchased_nums() {
        return purchased_nums;
    }

    public void setPurchased_nums(String purchased_nums) {
        this.purchased_nums = purchased_nums;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getIsend() {
        return isend;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSetendtime() {
        return setendtime;
    }

    public void setSetendtime(String setendtime) {
        this.setendtime = setendtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAddymd() {
        return addymd;
    }

    public void setAddymd(String addymd) {
        this.addymd = addymd;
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
}
