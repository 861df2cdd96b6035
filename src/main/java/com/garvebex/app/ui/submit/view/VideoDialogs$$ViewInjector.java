/*
 * Binds the dialog's layout views to a VideoDialogs instance. Each of the three entries gets a
 * debounced click listener that forwards the clicked view to VideoDialogs.onClick, and the
 * pictures and album text views are collected into textViewList. Every lookup uses
 * findRequiredView, so inject must run on a view that already contains all three ids. reset clears
 * only the list field and leaves the listeners attached.
 */
package com.garvebex.app.ui.submit.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

// Generated code from Butter Knife. Do not modify!
public class VideoDialogs$$ViewInjector<T extends com.garvebex.app.ui.submit.view.VideoDialogs> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_tv_pictures, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick( p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_tv_album, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick( p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_tv_exit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick( p0);
        }
      });
    // The two ids that just got click listeners are looked up again, so the list always holds
    // pictures first and album second.
    target.textViewList = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.dialog_tv_pictures, "field 'textViewList'"), 
        (TextView) finder.findRequiredView(source, R.id.dialog_tv_album, "field 'textViewList'"));
  }

  @Override public void reset(T target) {
    target.textViewList = null;
  }
}
