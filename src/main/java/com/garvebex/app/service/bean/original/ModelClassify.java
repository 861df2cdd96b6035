/*
 * Bundles a list of ModelOriginal entries with two count values, c_count and s_count, which are
 * kept as strings rather than numbers.
 */
package com.garvebex.app.service.bean.original;

import java.util.List;

public class ModelClassify {

    private String c_count;
    /**
     * Stores the caller's list reference without copying it, and stays null until setList is
     * called.
     */
    private List<ModelOriginal> list;
    private String s_count;

    public String getC_count() {
        return c_count;
    }

    public void setC_count(String c_count) {
        this.c_count = c_count;
    }

    public List<ModelOriginal> getList() {
        return list;
    }

    public void setList(List<ModelOriginal> list) {
        this.list = list;
    }

    public String getS_count() {
        return s_count;
    }

    public void setS_count(String s_count) {
        this.s_count = s_count;
    }
}
