/*
 * Binds the delete dialog's content text field and sends clicks on its confirm and cancel views to
 * the dialog's onViewClicked. reset clears the field.
 */
package com.garvebex.app.ui.main.myfragment.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class ReasonDeleteDialogs$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.view.ReasonDeleteDialogs> implements ButterKnife.Injector<T> {
  /**
   * All three ids are required. A layout that lacks any of them fails during inject.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_dialog_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_dialog_determine, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled. A
    // quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The cancel view goes to the same handler, and onViewClicked separates the two views by id.
    view = finder.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the field is cleared. The click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tvContent = null;
  }
}
