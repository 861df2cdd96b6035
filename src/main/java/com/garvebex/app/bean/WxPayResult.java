/*
 * Carries one int error code, which reads 0 until setErrorCode runs.
 */
package com.garvebex.app.bean;

public class WxPayResult {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
