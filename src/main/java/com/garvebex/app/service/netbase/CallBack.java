/*
 * Callback pair: the response text on success, or the failure exception.
 */
package com.garvebex.app.service.netbase;

public interface CallBack {




    void onResPonse(String response);

    void onFailure(Exception e);
}
