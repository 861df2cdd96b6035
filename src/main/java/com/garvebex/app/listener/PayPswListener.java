/*
 * Receives the entered string in one call once input finishes.
 */
package com.garvebex.app.listener;

public interface PayPswListener {
    void finishInput(String psw);
}
