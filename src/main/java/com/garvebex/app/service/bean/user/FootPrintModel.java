/*
 * Wraps a list of FootPrintEventModel entries; the setter keeps the caller's list reference
 * without copying it.
 */
package com.garvebex.app.service.bean.user;

import java.util.List;

public class FootPrintModel {

    private List<FootPrintEventModel> event;

    public List<FootPrintEventModel> getEvent() {
        return event;
    }

    public void setEvent(List<FootPrintEventModel> event) {
        this.event = event;
    }
}
