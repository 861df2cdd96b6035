/*
 * Binds five views of the order-message screen to the activity's fields and sends taps on the edit
 * button, the mark-read button and the delete button to the activity's single onClick, which tells
 * them apart by view id. inject must run after the layout is set, because findRequiredView looks
 * each id up in the given source. reset undoes the binding by clearing the same five fields.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class MyOrderNewsActivity$$ViewInjector<T extends MyOrderNewsActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_txt, "field 'rightText' and method 'onClick'");
    target.rightText = finder.castView(view, R.id.right_txt, "field 'rightText'");
    // The debouncing listener drops a quick second tap, so one burst of taps starts at most one
    // dialog or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editArea and the recycler view are only bound. They get no click listener here.
    target.editArea = finder.castView((View) finder.findRequiredView(source, R.id.edit_arae, "field 'editArea'"), R.id.edit_arae, "field 'editArea'");
    view = finder.findRequiredView(source, R.id.record_as_readed, "field 'recordAsReaded' and method 'onClick'");
    target.recordAsReaded = finder.castView(view, R.id.record_as_readed, "field 'recordAsReaded'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_delete, "field 'allDelete' and method 'onClick'");
    target.allDelete = finder.castView(view, R.id.all_delete, "field 'allDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.slideRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.news_recycler, "field 'slideRecyclerView'"), R.id.news_recycler, "field 'slideRecyclerView'");
  }

  /**
   * Clears every field that inject set, so the activity stops holding references to the views.
   */
  public void reset(T target) {
    target.rightText = null;
    target.editArea = null;
    target.recordAsReaded = null;
    target.allDelete = null;
    target.slideRecyclerView = null;
  }
}
