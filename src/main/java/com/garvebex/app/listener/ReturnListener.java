/*
 * Three no-argument callbacks, stop, start and cancle, with no return values.
 */
package com.garvebex.app.listener;

public interface ReturnListener {

    void stop();

    void start();

    void cancle();

}
