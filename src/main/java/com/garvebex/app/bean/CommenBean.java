/*
 * Generic wrapper pairing one data value of any type T with a text message and an integer status.
 */
package com.garvebex.app.bean;

public class CommenBean<T> {

    /**
     * T is erased at run time, so a wrongly typed value surfaces only as a ClassCastException
     * where the caller assigns getData().
     */
    private T data;
    private String info;
    private int status;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
