/*
 * Replaces smoothScrollToPosition with a LinearSmoothScroller whose speed comes from a fixed
 * number of milliseconds per inch.
 */
package com.garvebex.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A linear layout manager whose smooth scrolling moves at a slower, even pace (0.3 ms per pixel at
 * mdpi density).
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * The number of milliseconds taken to scroll one inch of screen.
     */
    private static final float MILLISECONDS_PER_INCH = 48f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 48 / densityDpi gives milliseconds per pixel: 0.3 at 160 dpi and 0.1 at 480 dpi,
                // so the speed in inches stays the same on any screen.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target has to be set before startSmoothScroll, which starts moving toward it.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
