/*
 * Single-method callback that reports a click by its item position.
 */
package com.garvebex.app.ui.xbase;

public interface ItemClickListener {
    void onItem(int position);
}
