/*
 * Holds an integer status and a nested DataBean with three strings: back_pic, front_pic and
 * idcard. There is no info message field, unlike most result types in this package.
 */
package com.garvebex.app.bean;

public class GetIdCardResult {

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

    /**
     * Static nested, so it can be built without an outer instance; all three fields start null and
     * are not checked when set.
     */
    public static class DataBean {

        private String back_pic;
        private String front_pic;
        private String idcard;

        public String getBack_pic() {
            return back_pic;
        }

        public void setBack_pic(String back_pic) {
            this.back_pic = back_pic;
        }

        public String getFront_pic() {
            return front_pic;
        }

        public void setFront_pic(String front_pic) {
            this.front_pic = front_pic;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
