/*
 * Holds status and info plus a DataBean with two string lists, orderids and ordernos.
 */
package com.garvebex.app.bean;

import java.util.List;

public class NewOrdersResult {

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
         * The two lists are stored separately, and nothing here keeps them the same length or
         * pairs entry i of one with entry i of the other. Callers indexing both at once should
         * check both sizes.
         */
        private List<String> orderids;
        private List<String> ordernos;

        public List<String> getOrderids() {
            return orderids;
        }

        public void setOrderids(List<String> orderids) {
            this.orderids = orderids;
        }

        public List<String> getOrdernos() {
            return ordernos;
        }

        public void setOrdernos(List<String> ordernos) {
            this.ordernos = ordernos;
        }
    }
}
