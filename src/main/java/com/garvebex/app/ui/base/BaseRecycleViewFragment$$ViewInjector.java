/*
 * Sets mPullToRefreshLayout from ptr_layout and mRecyclerView from common_recyclerview inside the
 * given root; reset sets both back to null.
 */
package com.garvebex.app.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class BaseRecycleViewFragment$$ViewInjector<T extends BaseRecycleViewFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so
        // layout_res must contain both ids.
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'mPullToRefreshLayout'");
        target.mPullToRefreshLayout = finder.castView(view, R.id.ptr_layout, "field 'mPullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.common_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.common_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void reset(T target) {
        target.mPullToRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
