/*
 * Defines callbacks that report an int code, a string, a model of type T, a second model, a
 * confirm or a cancel.
 */
package com.garvebex.app.ui.interfaces;

public interface DataCallbackInterface<T> {
    void onCallback(int code);
    void onCallbackTr(String code);
    void onCallbackModel(T t);
    void onCallbackModel2(T t2);
    void onConfirm();
    void onCancel();
}
