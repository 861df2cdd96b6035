/*
 * Two no-argument callbacks for a cancel or confirm choice.
 */
package com.garvebex.app.listener;

public interface TypeListener {
    void cancel();

    void confirm();
}
