/*
 * Watches every touch before the views get it. A down inside the left edge strip starts tracking,
 * and the matching up decides whether to finish. Both return paths still dispatch the event to the
 * views, so the swipe does not block taps or scrolling beneath it.
 */
package com.garvebex.app.ui.base;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

/**
 * Closes the screen when a finger that went down at the left edge is swiped right over a third
 * of the width; setUseSwipe(false) turns this off.
 */
public abstract class SwipeBackActivity extends AppCompatActivity {
    /**
     * Width of the edge strip in dp; at density 3 it is 72 px.
     */
    private static final int EDGE_DP = 24;
    private boolean useSwipe = true;
    private boolean tracking;
    private float downX;
    private float downY;

    public void setUseSwipe(boolean useSwipe) {
        this.useSwipe = useSwipe;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (useSwipe) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = downX < EDGE_DP * getResources().getDisplayMetrics().density;
                    break;
                case MotionEvent.ACTION_UP:
                    float dx = ev.getX() - downX;
                    // On a 1080 px wide window the finger must move over 360 px right, and more to
                    // the right than it moved vertically. 400 right with 100 down finishes; 400
                    // right with 450 down does not.
                    boolean back = tracking && dx > getWindow().getDecorView().getWidth() / 3f
                            && dx > Math.abs(ev.getY() - downY);
                    tracking = false;
                    if (back) {
                        // The up still reaches the views, so a press in progress ends before the
                        // activity finishes.
                        boolean handled = super.dispatchTouchEvent(ev);
                        finish();
                        return handled;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture never finishes the screen.
                    tracking = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
