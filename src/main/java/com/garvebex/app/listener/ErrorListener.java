/*
 * Two no-argument callbacks: one general error, one audio permission error.
 */
package com.garvebex.app.listener;

public interface ErrorListener {

    public void onError();

    public void AudioPermissionError();

}
