/*
 * Wraps one ModelAddress, which the constructor and setModelAddress store as given. Null is
 * accepted, so readers must handle a null address.
 */
package com.garvebex.app.event;

import com.garvebex.app.service.bean.ModelAddress;

public class ExchangeAddressEvent {
    private ModelAddress modelAddress;

    public ModelAddress getModelAddress() {
        return modelAddress;
    }

    public void setModelAddress(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }

    public ExchangeAddressEvent(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }
}
