/*
 * Wraps a DataBean whose linklist holds items of type T alongside an old_artice string.
 */
package com.garvebex.app.service.bean.base;

import java.util.List;

public class LinkListJson<T> {

    private DataBean<T> data;

    public DataBean<T> getData() {
        return data;
    }

    public void setData(DataBean<T> data) {
        this.data = data;
    }

    /**
     * Static, so it declares its own T; the outer field type DataBean<T> ties both to the same
     * type argument.
     */
    public static class DataBean<T> {

        private List<T> linklist;
        private String old_artice;

        public List<T> getLinklist() {
            return linklist;
        }

        public void setLinklist(List<T> linklist) {
            this.linklist = linklist;
        }

        public String getOld_artice() {
            return old_artice;
        }

        public void setOld_artice(String old_artice) {
            this.old_artice = old_artice;
        }
    }
}
