/*
 * Holds one draft_id string; its accessors are declared before the field.
 */
package com.garvebex.app.bean;

public class Draft {

    public String getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(String draft_id) {
        this.draft_id = draft_id;
    }

    /**
     * draft_id : 55
     */

    private String draft_id;
}
