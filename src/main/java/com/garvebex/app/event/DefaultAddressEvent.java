/*
 * Holds one ModelAddress, which is set in the constructor and can be replaced through the setter.
 * The value is not checked, so null can be stored.
 */
package com.garvebex.app.event;

import com.garvebex.app.service.bean.ModelAddress;

public class DefaultAddressEvent {
    //设置默认
    private ModelAddress modelAddress;

    public DefaultAddressEvent(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }

    public ModelAddress getModelAddress() {
        return modelAddress;
    }

    public void setModelAddress(ModelAddress modelAddress) {
        this.modelAddress = modelAddress;
    }
}
