/*
 * Callback contract with one no-argument method, doBack, returning nothing.
 */
package com.garvebex.app.ui.commonactivity;

public interface OnBackPressedListener {
    void doBack();
}
