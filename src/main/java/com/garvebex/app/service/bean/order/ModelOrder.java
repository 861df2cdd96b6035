/*
 * Bundles what an order needs: one ModelGoodsinfo, a default address, usable coupons, domestic
 * express choices, and several order-level amounts and flags. It and its nested Express class
 * implement Serializable. The whole object can be serialized when the held types and list
 * implementations are serializable too. Express is a non-static inner class, so each Express
 * instance carries a reference to an enclosing ModelOrder and is serialized along with it.
 */
package com.garvebex.app.service.bean.order;

import com.garvebex.app.bean.GoodsCoupon;
import com.garvebex.app.service.bean.ModelAddress;

import java.io.Serializable;
import java.util.List;

public class ModelOrder implements Serializable{
    private ModelGoodsinfo goodsinfo;
    private double carriage_discount; // 运费优惠
    /**
     * An int rather than a boolean; this class gives its values no meaning and stores whatever is
     * set.
     */
    private int is_slow;
    private ModelAddress defaultaddress;
    private boolean needIdcard;
    private List<GoodsCoupon> useablecoupons;
    /**
     * An order-level amount kept apart from the fees in goodsinfo; nothing here adds them
     * together.
     */
    private double orderpoundage;
    private List<Express> guoneiexpress;

    public double getCarriage_discount() {
        return carriage_discount;
    }

    public void setCarriage_discount(double carriage_discount) {
        this.carriage_discount = carriage_discount;
    }

    public int getIs_slow() {
        return is_slow;
    }

    public void setIs_slow(int is_slow) {
        this.is_slow = is_slow;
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

    public double getOrderpoundage() {
        return orderpoundage;
    }

    public void setOrderpoundage(double orderpoundage) {
        this.orderpoundage = orderpoundage;
    }

    public ModelGoodsinfo getGoodsinfo() {
        return goodsinfo;
    }

    public void setGoodsinfo(ModelGoodsinfo goodsinfo) {
        this.goodsinfo = goodsinfo;
    }

    public ModelAddress getDefaultaddress() {
        return defaultaddress;
    }

    public void setDefaultaddress(ModelAddress defaultaddress) {
        this.defaultaddress = defaultaddress;
    }

    /**
     * Returns the stored list reference, which is null until set.
     */
    public List<Express> getGuoneiexpress() {
        return guoneiexpress;
    }

    public void setGuoneiexpress(List<Express> guoneiexpress) {
        this.guoneiexpress = guoneiexpress;
    }

    public class Express implements Serializable {
        private String id; // "快递公司ID"
        private String name;	// "快递公司名称"

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
