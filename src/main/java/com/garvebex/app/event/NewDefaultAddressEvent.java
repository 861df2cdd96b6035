/*
 * Carries one ModelAddress, which is stored unchecked by the constructor and the setter.
 * getModelAddress returns whatever was stored last, including null.
 */
package com.garvebex.app.event;

import com.garvebex.app.service.bean.ModelAddress;

public class NewDefaultAddressEvent {
    private ModelAddress modelAddress;

    public NewDefaultAddressEvent(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }

    public ModelAddress getModelAddress() {
        return modelAddress;
    }

    public void setModelAddress(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }
}
