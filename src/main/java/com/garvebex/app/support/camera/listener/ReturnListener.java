/*
 * Single no-argument callback for a return action.
 */
package com.garvebex.app.support.camera.listener;

public interface ReturnListener {

    void onReturn();

}
