/*
 * Receives a dialog's cancel and confirm clicks, one method for each.
 */
package com.garvebex.app.utils;

public interface AttDialogListener {
    void onCancelClick();                                      //对dialog的取消进行监听

    void onConfirmClick();                                     //对dialog的确认进行监听

}
