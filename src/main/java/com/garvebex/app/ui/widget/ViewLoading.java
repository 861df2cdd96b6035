/*
 * Builds a white, clickable frame with a centered spinner and a centered text, hidden until a
 * state method is called. attachTo places it over a container. onLoad, onEmpty and onFaied switch
 * which child shows, and only the failed state listens for taps. onDone hides the frame, and
 * onDestroy drops the action and removes the view from its parent.
 */
package com.garvebex.app.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.ui.widget.action.ILoadingAction;

/**
 * Full-area load state over a screen's content: a spinner while loading, the empty picture and
 * text when there is nothing to show, a retry text after a failure (a tap calls onReload), and
 * nothing once done.
 */
public class ViewLoading extends FrameLayout {
    private final ProgressBar progress;
    private final TextView text;
    /**
     * Cleared by onDestroy; once it is null, a tap on the failed state does nothing.
     */
    private ILoadingAction action;
    /**
     * Defaults for onEmpty, replaced through setRes; a new value shows at the next onEmpty call.
     */
    private int emptyRes = R.drawable.ic_search_result_empty;
    private String emptyText = "暂无数据";

    public ViewLoading(Context context, ILoadingAction action) {
        super(context);
        this.action = action;
        setBackgroundColor(Color.WHITE);
        // Being clickable, the frame takes taps over it, so they do not reach the content beneath.
        setClickable(true);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.GRAY);
        // 12 dp between the empty picture and the text, for example 36 px at density 3.
        text.setCompoundDrawablePadding((int) (12 * context.getResources().getDisplayMetrics().density));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Hidden until the first state call.
        setVisibility(GONE);
    }

    /**
     * Puts the load view over root: on top in a frame or relative layout, first in any other
     * group (a LinearLayout then gives it the whole area); a scroll view's child stands for it.
     */
    public void attachTo(ViewGroup root) {
        // A scroll view holds a single child, so the load view goes into that child; if there is
        // no child group, nothing is attached.
        if (root instanceof ScrollView || root instanceof NestedScrollView || root instanceof HorizontalScrollView) {
            if (root.getChildCount() == 0 || !(root.getChildAt(0) instanceof ViewGroup)) {
                return;
            }
            root = (ViewGroup) root.getChildAt(0);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (root instanceof FrameLayout || root instanceof RelativeLayout) {
            root.addView(this, params);
        } else {
            root.addView(this, 0, params);
        }
    }

    public void setRes(int drawableRes, String emptyText) {
        this.emptyRes = drawableRes;
        this.emptyText = emptyText;
    }

    public void onLoad() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        text.setVisibility(GONE);
        // Taps are ignored while loading, so a retry cannot be started twice.
        setOnClickListener(null);
    }

    public void onDone() {
        setVisibility(GONE);
    }

    public void onEmpty() {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        text.setVisibility(VISIBLE);
        // Puts the empty picture above the text as its top compound drawable.
        text.setCompoundDrawablesWithIntrinsicBounds(0, emptyRes, 0, 0);
        text.setText(emptyText);
        setOnClickListener(null);
    }

    public void onFaied() {
        setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        text.setVisibility(VISIBLE);
        // Clears the empty picture that an earlier onEmpty may have left.
        text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        text.setText("加载失败，点击屏幕重试");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action != null) {
                    // The spinner shows before onReload, so the caller's next onDone, onEmpty or
                    // onFaied call replaces it.
                    onLoad();
                    action.onReload();
                }
            }
        });
    }

    public void onDestroy() {
        action = null;
        setOnClickListener(null);
        // Removed only when the parent is a ViewGroup; otherwise the view stays where it is.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
