/*
 * Single no-argument result callback.
 */
package com.garvebex.app.support.camera.listener;

public interface ResultListener {

    /**
     * 确认或者取消事件回调，清理当前UI等数据
     */
    void callback();
}
