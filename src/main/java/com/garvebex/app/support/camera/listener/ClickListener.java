/*
 * Single no-argument click callback for a button.
 */
package com.garvebex.app.support.camera.listener;

public interface ClickListener {

    /**
     * 按钮点击事件回调
     */
    void onClick();
}
