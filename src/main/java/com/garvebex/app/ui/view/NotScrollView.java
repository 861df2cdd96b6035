/*
 * ScrollView that consumes every touch event it receives without passing it to ScrollView's own
 * handler, so dragging a finger on it does not scroll it.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NotScrollView extends ScrollView {
    public NotScrollView(Context context) {
        super(context);
    }

    public NotScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //不允许滚动
        return true;
    }
}
