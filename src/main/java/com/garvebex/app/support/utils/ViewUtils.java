/*
 * Two stateless ButterKnife actions that set a view's visibility. Each ignores the index it gets,
 * so applying one to a list changes every view alike.
 */
package com.garvebex.app.support.utils;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnife actions that show or hide every view of a list.
 */
public class ViewUtils {

    public static final ButterKnife.Action<View> VISIBLE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.VISIBLE);
        }
    };

    /**
     * GONE also drops the view from layout, so the views around it close the space it used.
     */
    public static final ButterKnife.Action<View> GONE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int index) {
            view.setVisibility(View.GONE);
        }
    };
}
