/*
 * Holds one set of freight charges, three fees and a tariff as doubles plus an int count. fastjson
 * binds these to JSON through the @JSONField names. ModelGoodsinfo keeps a list of these objects
 * in incidentals.
 */
package com.garvebex.app.service.bean.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * @描述: 邮费
 */
public class ModelFreight implements Serializable {
    @JSONField(name = "hpostage")
    private double hpostage;

    @JSONField(name = "transfermoney")
    private double transfermoney;

    @JSONField(name = "tariff")
    private double tariff;

    @JSONField(name = "directmailmoney")
    private double directmailmoney;

    /**
     * The JSON key is count while the Java field and accessors use number; fastjson matches on the
     * annotation name, so renaming the field alone leaves the key unchanged.
     */
    @JSONField(name = "count")
    private int number;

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

    public double getDirectmailmoney() {
        return directmailmoney;
    }

    public void setDirectmailmoney(double directmailmoney) {
        this.directmailmoney = directmailmoney;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
