/*
 * Single no-argument callback; it passes no result data back.
 */
package com.garvebex.app.listener;

public interface ResultListener {
    void callback();
}
