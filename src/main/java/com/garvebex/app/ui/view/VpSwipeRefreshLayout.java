/*
 * A SwipeRefreshLayout that stops claiming touch moves once they look like a horizontal swipe, so
 * a nested ViewPager can page. ACTION_DOWN records the start point and clears a flag. Each MOVE
 * compares horizontal and vertical travel against the system touch slop. Once horizontal travel
 * wins, the flag keeps interception off until the gesture ends with UP or CANCEL.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**   * 自定义的SwipeRefreshLayout，用于解决其与ViewPager的滑动事件冲突
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout
{

    private float startX;
    private float startY;

    /**
     * The system distance in pixels a finger must move before a movement counts as a drag.
     */
    private final int mTouchSlop;

    /**     * 判断是否是ViewPager拦截了事件     */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context)
    {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                // Once a gesture has been handed to the child, every later move in it is left
                // alone.
                if (mIsVpDragger)
                {
                    return false;
                }

                float endX = event.getX();
                float endY = event.getY();
                // Distances are measured from the ACTION_DOWN point, not from the previous move.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // 如果X轴位移超过触摸阈值，且大于Y轴位移，则交给ViewPager处理
                if (distanceX > mTouchSlop && distanceX > distanceY)
                {
                    // For example, with a slop of 16, moving 30 right and 10 down gives 30 > 16
                    // and 30 > 10, so the gesture goes to the child.
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的位置
                startY = event.getY();
                startX = event.getX();
                // 初始化标志
                mIsVpDragger = false;
                break;
            // 手指松开.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 初始化标志
                mIsVpDragger = false;
                break;
        }

        // Vertical or short moves fall through to the normal pull-to-refresh handling.
        return super.onInterceptTouchEvent(event);
    }
}
