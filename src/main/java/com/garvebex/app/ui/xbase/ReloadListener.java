/*
 * Declares one no-argument callback, reload, with no return value.
 */
package com.garvebex.app.ui.xbase;

public interface ReloadListener {
    void reload();
}
