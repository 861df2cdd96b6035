/*
 * Holds a status and a list of strings. The list is stored and returned by reference, is null
 * until set and may be empty.
 */
package com.garvebex.app.bean;

import java.util.List;

public class SearchWordsResult {

    private List<String> data;
    private int status;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
