// Stand-in for FlycoDialog's BottomBaseDialog: a BaseDialog shown full width at the bottom of the screen.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class BottomBaseDialog<T> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context, 1f, Gravity.BOTTOM);
    }
}
