/*
 * Binds three views of an AttentionListActivity to its fields by id: inject looks up each view as
 * a required view through the finder and casts it to the field's type, and reset sets the same
 * three fields back to null.
 */
package com.garvebex.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AttentionListActivity$$ViewInjector<T extends com.garvebex.app.activity.AttentionListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The string names the field so that a lookup or cast failure can say which binding failed.
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.attention_list_recyclerView, "field 'recyclerView'"), R.id.attention_list_recyclerView, "field 'recyclerView'");
    target.mSwipFresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipFresh, "field 'mSwipFresh'"), R.id.mSwipFresh, "field 'mSwipFresh'");
    target.nodataView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_nodata, "field 'nodataView'"), R.id.layout_nodata, "field 'nodataView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.mSwipFresh = null;
    target.nodataView = null;
  }
}
