/*
 * Binds the four BaseRecyclerViewActivity views by id through ButterKnife's Finder, and clears
 * them again. inject looks up each view in source and casts it to its field type. findRequiredView
 * throws an exception naming the field when the id is absent from the layout. reset sets all four
 * fields back to null.
 */
package com.garvebex.app.base.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.garvebex.app.R;

public class BaseRecyclerViewActivity$$ViewInjector<T extends BaseRecyclerViewActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (ObservableRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecycler, "field 'recyclerView'"), R.id.mRecycler, "field 'recyclerView'");
    target.mSwipFresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipFresh, "field 'mSwipFresh'"), R.id.mSwipFresh, "field 'mSwipFresh'");
    target.nodataView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_nodata, "field 'nodataView'"), R.id.layout_nodata, "field 'nodataView'");
    target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nodata_text, "field 'noDataTextView'"), R.id.nodata_text, "field 'noDataTextView'");
  }

  /**
   * Clearing the fields lets the views be released once the target no longer needs them.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.mSwipFresh = null;
    target.nodataView = null;
    target.noDataTextView = null;
  }
}
