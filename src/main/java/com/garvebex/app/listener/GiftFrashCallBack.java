/*
 * Single callback onGiftFrash, handed one int by whoever invokes it.
 */
package com.garvebex.app.listener;

public interface GiftFrashCallBack {
    void onGiftFrash(int th);
}
