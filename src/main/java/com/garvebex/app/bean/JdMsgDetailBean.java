/*
 * Holds a list of JdGoods and a pageData string. The list is stored and returned by reference, and
 * both fields are null until set.
 */
package com.garvebex.app.bean;

import java.util.List;

public class JdMsgDetailBean {

    private List<JdGoods> list;
    private String pageData;

    public List<JdGoods> getList() {
        return list;
    }

    public void setList(List<JdGoods> list) {
        this.list = list;
    }

    public String getPageData() {
        return pageData;
    }

    public void setPageData(String pageData) {
        this.pageData = pageData;
    }
}
