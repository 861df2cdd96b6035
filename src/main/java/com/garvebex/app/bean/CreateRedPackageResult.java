/*
 * Holds an integer status, a text message and a nested DataBean with string landurl and maxnumber
 * fields and two int counts, num and sendnum.
 */
package com.garvebex.app.bean;

public class CreateRedPackageResult {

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

        private String landurl;
        /**
         * maxnumber is text while num and sendnum are ints, so comparing them needs
         * Integer.parseInt. That call throws NumberFormatException on null, empty or non-numeric
         * text, and "5" parses to 5.
         */
        private String maxnumber;
        private int num;
        private int sendnum;

        public String getLandurl() {
            return landurl;
        }

        public void setLandurl(String landurl) {
            this.landurl = landurl;
        }

        public String getMaxnumber() {
            return maxnumber;
        }

        public void setMaxnumber(String maxnumber) {
            this.maxnumber = maxnumber;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSendnum() {
            return sendnum;
        }

        public void setSendnum(int sendnum) {
            this.sendnum = sendnum;
        }
    }
}
