/*
 * Implements every callback of DataCallbackInterface with an empty body, using the raw type so the
 * model methods take Object. A caller can subclass it and override only the callbacks it needs.
 */
package com.garvebex.app.ui.interfaces.interfaceiml;

import com.garvebex.app.ui.interfaces.DataCallbackInterface;

public class CallbackInterfaceImpl implements DataCallbackInterface {

    @Override
    public void onCallback(int code) {

    }

    @Override
    public void onCallbackTr(String code) {

    }

    @Override
    public void onCallbackModel(Object object) {

    }

    @Override
    public void onCallbackModel2(Object object) {

    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
