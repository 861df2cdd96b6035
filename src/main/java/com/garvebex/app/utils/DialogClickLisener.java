/*
 * Single callback that receives the selected object as a plain Object.
 */
package com.garvebex.app.utils;

public interface DialogClickLisener {
    void onConfirmClick(Object selectObj);
}
