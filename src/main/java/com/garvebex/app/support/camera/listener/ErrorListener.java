/*
 * Reports a general camera error or a missing audio permission.
 */
package com.garvebex.app.support.camera.listener;

public interface ErrorListener {

    void onError();

    void AudioPermissionError();
}
