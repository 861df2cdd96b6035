/*
 * Callback that receives the position of a clicked item as an int.
 */
package com.garvebex.app.ui.view;

public interface AdItemListener {
    void onclick(int position);
}
