/*
 * Holds one search response: a total count, the result list and a separate hot list, with the hot
 * state derived only from the count.
 */
package com.garvebex.app.service.bean.seatch;

import java.io.Serializable;
import java.util.List;

public class SearchHome implements Serializable{
    private int total;
    private List<SearchResuls> results;
    private List<SearchResuls> hot;

    /**
     * True exactly when total is 0, whatever the lists hold; for example, total 0 with a non-empty
     * results list still reports hot.
     */
    public boolean isHot() {
        return total == 0;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SearchResuls> getResults() {
        return results;
    }

    public void setResults(List<SearchResuls> results) {
        this.results = results;
    }

    public List<SearchResuls> getHot() {
        return hot;
    }

    public void setHot(List<SearchResuls> hot) {
        this.hot = hot;
    }

}
