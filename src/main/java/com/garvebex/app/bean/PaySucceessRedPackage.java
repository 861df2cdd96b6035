/*
 * Holds a result status, an info string and a data object whose single value, num, is kept as a
 * string.
 */
package com.garvebex.app.bean;

public class PaySucceessRedPackage {

    private DataBean data;
    private String info;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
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

    public static class DataBean {

        /**
         * Text, not a number, so parse it before doing arithmetic. Expect null if data or num was
         * never set.
         */
        private String num;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
