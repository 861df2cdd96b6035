/*
 * Wraps a response with an int status, an info message and a payload of any type T.
 */
package com.garvebex.app.service.bean.base;

public class CommonJson<T> {

    private int status;
    private String info;
    private T data;

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True only when status is exactly 1; a status of 0, 2 or -1 gives false.
     */
    public boolean isStatus() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }
}
