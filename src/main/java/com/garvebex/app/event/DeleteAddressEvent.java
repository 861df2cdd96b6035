/*
 * Holds one ModelAddress, which is given at construction and can be replaced later. Neither the
 * constructor nor the setter checks it, so null passes through.
 */
package com.garvebex.app.event;

import com.garvebex.app.service.bean.ModelAddress;


public class DeleteAddressEvent {

    private ModelAddress modelAddress;

    public DeleteAddressEvent(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }

    public ModelAddress getModelAddress() {
        return modelAddress;
    }

    public void setModelAddress(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }
}
