/*
 * Callback that is handed an order id string when an order message is acknowledged.
 */
package com.garvebex.app.ui.view;

public interface OrderMsgKnowListener {
    void know(String orderid);
}
