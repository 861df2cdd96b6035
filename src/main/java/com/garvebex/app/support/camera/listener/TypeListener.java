/*
 * Paired cancel and confirm callbacks.
 */
package com.garvebex.app.support.camera.listener;

public interface TypeListener {
    void cancel();

    void confirm();
}
