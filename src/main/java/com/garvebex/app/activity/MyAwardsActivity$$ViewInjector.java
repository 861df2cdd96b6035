/*
 * Binds the views of the awards screen to fields of a MyAwardsActivity and wires three click
 * targets to its onClick. inject looks up each id in the source, casts it to the field's type and
 * stores it, and reset later nulls the same ten fields. The rule title is both a field and a click
 * target. The records and first-order views are only listened to, so reset has nothing of theirs
 * to clear.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class MyAwardsActivity$$ViewInjector<T extends com.garvebex.app.activity.MyAwardsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the inflated view tree.
    view = finder.findRequiredView(source, R.id.total_awards, "field 'total_awards'");
    target.total_awards = finder.castView(view, R.id.total_awards, "field 'total_awards'");
    view = finder.findRequiredView(source, R.id.leave_awards, "field 'leave_awards'");
    target.leave_awards = finder.castView(view, R.id.leave_awards, "field 'leave_awards'");
    view = finder.findRequiredView(source, R.id.totle_group, "field 'totle_group'");
    target.totle_group = finder.castView(view, R.id.totle_group, "field 'totle_group'");
    view = finder.findRequiredView(source, R.id.succeeded_group, "field 'succeeded_group'");
    target.succeeded_group = finder.castView(view, R.id.succeeded_group, "field 'succeeded_group'");
    view = finder.findRequiredView(source, R.id.freshLayout_view, "field 'mFresh'");
    target.mFresh = finder.castView(view, R.id.freshLayout_view, "field 'mFresh'");
    view = finder.findRequiredView(source, R.id.today_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.today_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_lin, "field 'no_data_lin'");
    target.no_data_lin = finder.castView(view, R.id.no_data_lin, "field 'no_data_lin'");
    view = finder.findRequiredView(source, R.id.marquee_text, "field 'marquee_text'");
    target.marquee_text = finder.castView(view, R.id.marquee_text, "field 'marquee_text'");
    view = finder.findRequiredView(source, R.id.head_right_title, "field 'rightTltle' and method 'onClick'");
    target.rightTltle = finder.castView(view, R.id.head_right_title, "field 'rightTltle'");
    // The debouncing listener ignores a click that follows too closely on one it already handled,
    // so a fast double tap opens the rules page once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.single_data_lin, "field 'single_data_lin'");
    target.single_data_lin = finder.castView(view, R.id.single_data_lin, "field 'single_data_lin'");
    // No field holds this view; the anonymous listener is the only link from the view back to the
    // target.
    view = finder.findRequiredView(source, R.id.to_awards_records, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.get_first_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  /**
   * Only the stored fields are cleared; the listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.total_awards = null;
    target.leave_awards = null;
    target.totle_group = null;
    target.succeeded_group = null;
    target.mFresh = null;
    target.recyclerView = null;
    target.no_data_lin = null;
    target.marquee_text = null;
    target.rightTltle = null;
    target.single_data_lin = null;
  }
}
