/*
 * Holds a tag name fixed at construction, since it has no setter, and a select flag that setSelect
 * can flip afterwards.
 */
package com.garvebex.app.bean;

public class HotTag {

    private String name;
    private boolean select;

    public HotTag(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
