/*
 * Binds the password-based change screen's three password fields by id into the target activity
 * and sends taps on the submit button to its onClick. reset nulls those fields again.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.CleanableEditText;

public class ChangePwdByPwdActivity$$ViewInjector<T extends ChangePwdByPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing view for any of these ids fails with the quoted
    // description instead of yielding a null field.
    view = (View) finder.findRequiredView(source, R.id.old_psw, "field 'editOldPsw'");
    target.editOldPsw = (CleanableEditText) finder.castView(view, R.id.old_psw, "field 'editOldPsw'");
    view = (View) finder.findRequiredView(source, R.id.new_psw, "field 'editNewPsw'");
    target.editNewPsw = (CleanableEditText) finder.castView(view, R.id.new_psw, "field 'editNewPsw'");
    view = (View) finder.findRequiredView(source, R.id.confirm_new_psw, "field 'confirmNewPsw'");
    target.confirmNewPsw = (CleanableEditText) finder.castView(view, R.id.confirm_new_psw, "field 'confirmNewPsw'");
    // Submit has no field, only the debouncing listener, so reset leaves it alone.
    view = (View) finder.findRequiredView(source, R.id.submit_psw, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.editOldPsw = null;
    target.editNewPsw = null;
    target.confirmNewPsw = null;
  }
}
