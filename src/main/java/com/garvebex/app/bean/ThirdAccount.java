/*
 * Holds a status, an info string and a data object with four independent account strings: QQData,
 * taobaoData, weiboData and weixinData. Each is stored and returned as given.
 */
package com.garvebex.app.bean;

public class ThirdAccount {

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
         * Each of the four strings is null until set, and setting one leaves the others unchanged.
         * The capitalized QQData field pairs with getQQData and setQQData.
         */
        private String QQData;
        private String taobaoData;
        private String weiboData;
        private String weixinData;

        public String getQQData() {
            return QQData;
        }

        public void setQQData(String QQData) {
            this.QQData = QQData;
        }

        public String getTaobaoData() {
            return taobaoData;
        }

        public void setTaobaoData(String taobaoData) {
            this.taobaoData = taobaoData;
        }

        public String getWeiboData() {
            return weiboData;
        }

        public void setWeiboData(String weiboData) {
            this.weiboData = weiboData;
        }

        public String getWeixinData() {
            return weixinData;
        }

        public void setWeixinData(String weixinData) {
            this.weixinData = weixinData;
        }
    }
}
