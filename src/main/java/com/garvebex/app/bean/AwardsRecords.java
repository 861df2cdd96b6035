/*
 * Holds a status and a list of DataBean records, each a createtime and a money amount, both kept
 * as text.
 */
package com.garvebex.app.bean;

import java.util.List;

public class AwardsRecords {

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

    /**
     * Static nested, so entries can be built without an enclosing AwardsRecords; amounts need
     * parsing before any arithmetic.
     */
    public static class DataBean {

        private String createtime;
        private String money;

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
