/*
 * Holds status and info beside a DataBean with a nickname string and a warn flag. data is null
 * until set, so reading the flag needs a null check on getData() first.
 */
package com.garvebex.app.bean;

public class IsFirstLoginBean {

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

        private String nickname;
        /**
         * warn reads false both when set false and when never set, so an absent value looks the
         * same as an explicit false.
         */
        private boolean warn;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public boolean isWarn() {
            return warn;
        }

        public void setWarn(boolean warn) {
            this.warn = warn;
        }
    }
}
