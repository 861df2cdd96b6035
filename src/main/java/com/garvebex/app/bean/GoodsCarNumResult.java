/*
 * Holds a result of an int status and a nested DataBean carrying one int num. Getters return what
 * the setters last stored, data stays null until set, and an unset num reads 0, the same as an
 * explicit 0.
 */
package com.garvebex.app.bean;

public class GoodsCarNumResult {

    private DataBean data;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
