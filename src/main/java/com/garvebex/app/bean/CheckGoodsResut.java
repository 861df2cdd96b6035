/*
 * Carries only an integer status, which reads 0 until setStatus is called.
 */
package com.garvebex.app.bean;

public class CheckGoodsResut {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
