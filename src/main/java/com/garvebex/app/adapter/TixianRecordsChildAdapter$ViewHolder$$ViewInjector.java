/*
 * Binds the three TextViews of a TixianRecordsChildAdapter row to tixianState, tixianJine and
 * tixianTime, and nulls them in reset. A missing id makes findRequiredView fail.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class TixianRecordsChildAdapter$ViewHolder$$ViewInjector<T extends TixianRecordsChildAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tixian_state, "field 'tixianState'");
    target.tixianState = finder.castView(view, R.id.tixian_state, "field 'tixianState'");
    view = finder.findRequiredView(source, R.id.tixian_jine, "field 'tixianJine'");
    target.tixianJine = finder.castView(view, R.id.tixian_jine, "field 'tixianJine'");
    view = finder.findRequiredView(source, R.id.tixian_time, "field 'tixianTime'");
    target.tixianTime = finder.castView(view, R.id.tixian_time, "field 'tixianTime'");
  }

  @Override public void reset(T target) {
    target.tixianState = null;
    target.tixianJine = null;
    target.tixianTime = null;
  }
}
