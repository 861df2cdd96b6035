/*
 * Wraps a list of T; getData returns null, not an empty list, until set.
 */
package com.garvebex.app.service.bean.base;

import java.util.List;

public class ListJson<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
