/*
 * Binds the cancel-reason dialog's radio group and reason text field, and sends clicks on its
 * confirm and cancel views to the dialog's onViewClicked. reset clears both fields.
 */
package com.garvebex.app.ui.main.myfragment.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class ReasonDialogs$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.view.ReasonDialogs> implements ButterKnife.Injector<T> {
  /**
   * All four ids are required. A layout missing any of them fails here, before the dialog can
   * show.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.edt_reason, "field 'editText'");
    target.editText = finder.castView(view, R.id.edt_reason, "field 'editText'");
    view = finder.findRequiredView(source, R.id.tv_dialog_determine, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the current one has been handled. A
    // double tap on confirm therefore sends one cancel request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The cancel view goes to the same handler, and onViewClicked tells the two views apart by id.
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
   * Only the fields are cleared. The click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.radioGroup = null;
    target.editText = null;
  }
}
