/*
 * Holder for a boolean linklist and an int count, package-visible fields defaulting to false and
 * 0.
 */
package com.garvebex.app.service.bean.base;

public class ErrorLink {
    boolean linklist;
    int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isLinklist() {
        return linklist;
    }

    public void setLinklist(boolean linklist) {
        this.linklist = linklist;
    }
}
