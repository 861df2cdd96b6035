/*
 * Every touch event is gated by the noScroll flag. A page-change listener added at construction
 * forwards onPageSelected to the single callback, which can be set, replaced or cleared at any
 * time.
 */
package com.garvebex.app.support.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A view pager whose swiping can be switched off (setNoScroll(true)); pages still change through
 * setCurrentItem. The ChangeViewCallback hears each page that becomes current.
 */
public class ViewPagerSlide extends ViewPager {

    private boolean noScroll = false;
    private ChangeViewCallback changeViewCallback;

    public interface ChangeViewCallback {
        void getCurrentPageIndex(int position);
    }

    public ViewPagerSlide(Context context) {
        super(context);
        init();
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The listener is registered once in each constructor path, so the callback field can
        // change later without adding more listeners.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (changeViewCallback != null) {
                    changeViewCallback.getCurrentPageIndex(position);
                }
            }
        });
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setChangeViewCallback(ChangeViewCallback changeViewCallback) {
        this.changeViewCallback = changeViewCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, false is returned before ViewPager sees the event, so it neither
        // scrolls nor consumes the touch.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting lets the child views of a page keep getting their taps while swiping is
        // off.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }
}
