/*
 * Binds the activity's swipe-refresh container, list and empty-data layout into the target's
 * fields by id, and clears those fields again on reset.
 */
package com.garvebex.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class DaigouClassfyGoodsActivity$$ViewInjector<T extends com.garvebex.app.activity.DaigouClassfyGoodsActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the source, and castView throws if the
        // view is not of the field's type, so a layout change fails at bind time rather than
        // later.
        target.mSwipFresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipFresh, "field 'mSwipFresh'"), R.id.mSwipFresh, "field 'mSwipFresh'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecycler, "field 'recyclerView'"), R.id.mRecycler, "field 'recyclerView'");
        target.nodataView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_nodata, "field 'nodataView'"), R.id.layout_nodata, "field 'nodataView'");
    }

    @Override
    public void reset(T target) {
        target.mSwipFresh = null;
        target.recyclerView = null;
        target.nodataView = null;
    }
}
