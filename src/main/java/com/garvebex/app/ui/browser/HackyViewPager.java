/*
 * A ViewPager that treats an IllegalArgumentException from its own touch interception as "not
 * intercepted", and that can be locked. While locked it neither intercepts nor handles touches, so
 * child views receive every gesture and the current page stays put.
 */
package com.garvebex.app.ui.browser;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The picture pager. It survives the touch errors a zoomed PhotoView can cause, and setLocked(true)
 * stops swiping between pictures.
 */
public class HackyViewPager extends ViewPager {

    private boolean isLocked;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isLocked) {
            // Leaves the whole gesture to the child view, for example panning inside a zoomed
            // picture.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, super is never called, so no drag can start.
        return !isLocked && super.onTouchEvent(ev);
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }
}
