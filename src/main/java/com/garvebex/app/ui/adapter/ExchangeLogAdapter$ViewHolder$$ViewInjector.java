/*
 * ButterKnife injector for ExchangeLogAdapter.ViewHolder. inject looks up the time, title and
 * copper views in the source and casts them onto the holder's fields, and reset sets the same
 * three fields back to null.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class ExchangeLogAdapter$ViewHolder$$ViewInjector<T extends ExchangeLogAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the row
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.copper, "field 'copper'");
    target.copper = (TextView) finder.castView(view, R.id.copper, "field 'copper'");
  }

  @Override public void reset(T target) {
    target.time = null;
    target.title = null;
    target.copper = null;
  }
}
