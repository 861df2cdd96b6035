/*
 * Serializable coupon record with an id, a name, a denomination, a usecondition amount, and start
 * and end times as longs, plus two flags, select and isMost. Every field is a primitive or a
 * String, so nothing else needs to be serializable for the whole object to go through Java
 * serialization.
 */
package com.garvebex.app.bean;

import java.io.Serializable;

public class GoodsCoupon implements Serializable{

    private String id;
    private double denomination;
    private long use_starttime;
    private long use_endtime;
    private String name;
    private double usecondition;
    /**
     * Starts false, so a new coupon is unselected until setSelect(true) is called.
     */
    private boolean select = false;

    /**
     * The accessors are isMost and setMost, so the setter drops the is prefix of the field name.
     */
    private boolean isMost = false;

    public boolean isMost() {
        return isMost;
    }

    public void setMost(boolean most) {
        isMost = most;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public long getUse_starttime() {
        return use_starttime;
    }

    public void setUse_starttime(long use_starttime) {
        this.use_starttime = use_starttime;
    }

    public long getUse_endtime() {
        return use_endtime;
    }

    public void setUse_endtime(long use_endtime) {
        this.use_endtime = use_endtime;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getUsecondition() {
        return usecondition;
    }

    public void setUsecondition(double usecondition) {
        this.usecondition = usecondition;
    }
}
