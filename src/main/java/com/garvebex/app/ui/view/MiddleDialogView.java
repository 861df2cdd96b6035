package com.garvebex.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog in the middle of the screen that shows the given view on a clear background, the given
 * width wide (four fifths of the screen when none is given). Subclasses hook afterShow, run after
 * each show, and whileStop, run each time the dialog goes away.
 */
public class MiddleDialogView extends Dialog {

    public MiddleDialogView(Context context, View view) {
        this(context, view, context.getResources().getDisplayMetrics().widthPixels * 8 / 10);
    }

    public MiddleDialogView(Context context, View view, int width) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
        afterShow();
    }

    @Override
    protected void onStop() {
        whileStop();
        super.onStop();
    }

    public void afterShow() {
    }

    public void whileStop() {
    }
}
