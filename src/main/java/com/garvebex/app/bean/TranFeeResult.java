/*
 * Holds a status and a list of boxed Double values. A null element throws NullPointerException
 * when unboxed to double, as in double d = getData().get(0).
 */
package com.garvebex.app.bean;

import java.util.List;

public class TranFeeResult {

    private List<Double> data;
    private int status;

    public List<Double> getData() {
        return data;
    }

    public void setData(List<Double> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
