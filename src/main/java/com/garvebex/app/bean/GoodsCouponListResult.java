/*
 * Holds an int status beside a list of DataBean entries, each with a String denomination, two long
 * time fields and an int usecondition. setData keeps the given list reference and getData hands
 * that same reference back, not a copy, so edits made through either show in this object. data is
 * null until set.
 */
package com.garvebex.app.bean;

import java.util.List;

public class GoodsCouponListResult {

    private List<DataBean> data;
    private int status;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private String denomination;
        /**
         * The two long times are plain numbers with no unit or order check here, so a use_endtime
         * below use_starttime is stored as given.
         */
        private long use_endtime;
        private long use_starttime;
        private int usecondition;

        public String getDenomination() {
            return denomination;
        }

        public void setDenomination(String denomination) {
            this.denomination = denomination;
        }

        public long getUse_endtime() {
            return use_endtime;
        }

        public void setUse_endtime(long use_endtime) {
            this.use_endtime = use_endtime;
        }

        public long getUse_starttime() {
            return use_starttime;
        }

        public void setUse_starttime(long use_starttime) {
            this.use_starttime = use_starttime;
        }

        public int getUsecondition() {
            return usecondition;
        }

        public void setUsecondition(int usecondition) {
            this.usecondition = usecondition;
        }
    }
}
