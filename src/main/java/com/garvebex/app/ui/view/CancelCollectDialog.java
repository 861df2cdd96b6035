package com.garvebex.app.ui.view;

import android.content.Context;
import android.view.View;

/**
 * The dialog that asks before a collected entry is dropped, on the given view.
 */
public class CancelCollectDialog extends MiddleDialogView {

    public CancelCollectDialog(Context context, View view, CancelListener cancelListener) {
        super(context, view);
    }
}
