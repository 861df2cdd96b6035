/*
 * Wraps one DataBean holding a single content string. With no status field, the only empty signal
 * is getData() or getContent() returning null.
 */
package com.garvebex.app.bean;

public class IdCardBoard {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
