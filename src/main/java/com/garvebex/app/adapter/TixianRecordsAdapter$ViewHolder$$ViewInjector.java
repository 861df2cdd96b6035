/*
 * Binds the month label and the nested RecyclerView of a TixianRecordsAdapter row to its
 * ViewHolder fields, and nulls them in reset. findRequiredView fails if either id is missing from
 * the row layout.
 */
package com.garvebex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class TixianRecordsAdapter$ViewHolder$$ViewInjector<T extends TixianRecordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tixian_month, "field 'tixianMonth'");
    target.tixianMonth = finder.castView(view, R.id.tixian_month, "field 'tixianMonth'");
    view = finder.findRequiredView(source, R.id.tixian_month_recyclerview, "field 'tixianMonthRecyclerView'");
    target.tixianMonthRecyclerView = finder.castView(view, R.id.tixian_month_recyclerview, "field 'tixianMonthRecyclerView'");
  }

  @Override public void reset(T target) {
    target.tixianMonth = null;
    target.tixianMonthRecyclerView = null;
  }
}
