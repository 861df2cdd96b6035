/*
 * Wraps one DataBean that holds a string and a boolean. Both levels start empty, so getData()
 * returns null until setData runs.
 */
package com.garvebex.app.bean;

public class UmengSetConfigBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String best;
        /**
         * Defaults to false when never set, so a missing value reads the same as an explicit
         * false.
         */
        private boolean keyword;

        public String getBest() {
            return best;
        }

        public void setBest(String best) {
            this.best = best;
        }

        public boolean isKeyword() {
            return keyword;
        }

        public void setKeyword(boolean keyword) {
            this.keyword = keyword;
        }
    }
}
