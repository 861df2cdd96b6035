/*
 * Reports a selected order type as both an index and a string.
 */
package com.garvebex.app.listener;

public interface OrderTypeSelectListener {
    void onOrderTypeSelect(int typeIndex, String type);
}
