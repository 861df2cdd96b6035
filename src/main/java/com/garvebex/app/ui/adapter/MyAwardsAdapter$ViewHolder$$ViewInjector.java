/*
 * Binds the four TextView fields of MyAwardsAdapter.ViewHolder to row views by id for ButterKnife,
 * and clears them again in reset.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class MyAwardsAdapter$ViewHolder$$ViewInjector<T extends MyAwardsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the id is absent from the row, and
    // castView casts to the field's type.
    view = finder.findRequiredView(source, R.id.awards_month, "field 'date'");
    target.date = finder.castView(view, R.id.awards_month, "field 'date'");
    // The field total_gorou is bound to the total_group id.
    view = finder.findRequiredView(source, R.id.total_group, "field 'total_gorou'");
    target.total_gorou = finder.castView(view, R.id.total_group, "field 'total_gorou'");
    view = finder.findRequiredView(source, R.id.succeeded_group, "field 'succeeded_group'");
    target.succeeded_group = finder.castView(view, R.id.succeeded_group, "field 'succeeded_group'");
    view = finder.findRequiredView(source, R.id.total_awards, "field 'total_awards'");
    target.total_awards = finder.castView(view, R.id.total_awards, "field 'total_awards'");
  }

  @Override public void reset(T target) {
    // Nulling the fields drops the holder's references to the row views.
    target.date = null;
    target.total_gorou = null;
    target.succeeded_group = null;
    target.total_awards = null;
  }
}
