/*
 * Wires RecmendTagsActivity's views from the given source. The tag list and the skip and confirm
 * buttons are looked up as required views and cast to their field types. Both buttons get a
 * debouncing click listener that forwards to the activity's single onClick, which switches on the
 * view id. reset nulls the three fields and leaves the listeners on the views.
 */
package com.garvebex.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class RecmendTagsActivity$$ViewInjector<T extends com.garvebex.app.activity.RecmendTagsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flow_recyclerView, "field 'tagsRecyclerView'");
    target.tagsRecyclerView = (RecyclerView) finder.castView(view, R.id.flow_recyclerView, "field 'tagsRecyclerView'");
    view = finder.findRequiredView(source, R.id.ignore_tags_btn, "field 'ignorebtn' and method 'onClick'");
    target.ignorebtn = (TextView) finder.castView(view, R.id.ignore_tags_btn, "field 'ignorebtn'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so rapid taps
    // reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = (TextView) finder.castView(view, R.id.confirm_btn, "field 'confirmBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tagsRecyclerView = null;
    target.ignorebtn = null;
    target.confirmBtn = null;
  }
}
