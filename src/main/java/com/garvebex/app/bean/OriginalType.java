/*
 * Pairs a type code with a display name, both fixed at construction, and a selection flag that
 * starts false and is changed only through setSelect.
 */
package com.garvebex.app.bean;

public class OriginalType {

    private String type;
    private String typeName;
    private boolean select;

    public OriginalType(String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
