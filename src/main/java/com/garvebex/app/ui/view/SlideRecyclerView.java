/*
 * Tracks one row at a time in slideView. A press picks the row under the finger and closes a
 * different open row; a mostly sideways drag past the touch slop takes the gesture from the list.
 * Each move then scrolls that row's content by the finger's travel, and release animates it open
 * or closed. The animation runs through a Scroller that computeScroll reads on each redraw.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list whose rows slide left to uncover a menu. A row is a layout whose last child is the menu,
 * laid out past the row's right edge; a row slid more than halfway opens, otherwise it closes.
 * Only one row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Distance a finger may move before the motion counts as a drag.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private View slideView;
    /**
     * Width of the pressed row's last child; 0 when the row has fewer than two children, which
     * turns sliding off for that row.
     */
    private int menuWidth;
    /**
     * Press position for the slop test, and the last x for move-by-move deltas.
     */
    private float downX, downY, lastX;
    /**
     * Set once this view has taken the drag; cleared on release or cancel.
     */
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = y;
                View child = findChildViewUnder(x, y);
                // A press on another row, or on empty space, snaps the open row shut.
                if (slideView != null && slideView != child) {
                    closeMenu();
                }
                slideView = child;
                menuWidth = (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1)
                        ? ((ViewGroup) child).getChildAt(((ViewGroup) child).getChildCount() - 1).getWidth() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - downX);
                // Horizontal travel must exceed both the slop and the vertical travel; returning
                // true sends the rest of the gesture to onTouchEvent.
                if (menuWidth > 0 && dx > touchSlop && dx > Math.abs(y - downY)) {
                    sliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Vertical scrolling and taps go to the list as usual.
        if (!sliding || slideView == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX and uncovers the menu; the result is held
                // between 0 and menuWidth.
                int scrollX = (int) (slideView.getScrollX() + lastX - e.getX());
                slideView.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with a menu 200 wide, a release at 120 opens it to 200, and a release
                // at 80 closes it to 0.
                smoothSlideTo(slideView.getScrollX() > menuWidth / 2 ? menuWidth : 0);
                sliding = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void smoothSlideTo(int targetX) {
        int startX = slideView.getScrollX();
        // Runs a 200 ms animation from the current offset to the target.
        scroller.startScroll(startX, 0, targetX - startX, 0, 200);
        // Redrawing the list leads to computeScroll, which moves the row one step and asks for
        // another frame until the scroller finishes.
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (slideView != null && scroller.computeScrollOffset()) {
            slideView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Closes the row that is open, if any.
     */
    public void closeMenu() {
        if (slideView != null && slideView.getScrollX() != 0) {
            // Closing is instant; the running animation is stopped first so computeScroll does not
            // move the row again.
            scroller.abortAnimation();
            slideView.scrollTo(0, 0);
        }
    }
}
