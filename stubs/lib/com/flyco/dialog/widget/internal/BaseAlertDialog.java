// Stand-in for FlycoDialog's BaseAlertDialog: a BaseDialog shown centred at 88% of the screen width.
package com.flyco.dialog.widget.internal;

import android.content.Context;
import android.view.Gravity;

import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BaseAlertDialog<T> extends BaseDialog<T> {

    public BaseAlertDialog(Context context) {
        super(context, 0.88f, Gravity.CENTER);
    }
}
