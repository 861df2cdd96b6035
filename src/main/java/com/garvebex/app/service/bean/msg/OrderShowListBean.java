/*
 * Wraps one list of OrderShowBean entries; the getter returns the stored reference, which is null
 * until set.
 */
package com.garvebex.app.service.bean.msg;

import java.util.List;

public class OrderShowListBean {

    private List<OrderShowBean> linklist;

    public List<OrderShowBean> getLinklist() {
        return linklist;
    }

    public void setLinklist(List<OrderShowBean> linklist) {
        this.linklist = linklist;
    }
}
