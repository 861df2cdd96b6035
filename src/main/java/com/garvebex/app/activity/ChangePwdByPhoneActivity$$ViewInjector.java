/*
 * Binds the phone-based password screen's views to its fields and wires up its clicks. inject
 * looks up each view by id, casts it into the matching field of the target, and routes taps on the
 * get-code and submit buttons to the target's single onClick. reset clears the same fields again.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.CleanableEditText;

import info.hoang8f.widget.FButton;

public class ChangePwdByPhoneActivity$$ViewInjector<T extends ChangePwdByPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so if the layout lacks this id the lookup fails with the quoted
    // description instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.phone_num, "field 'editPhone'");
    target.editPhone = (CleanableEditText) finder.castView(view, R.id.phone_num, "field 'editPhone'");
    view = (View) finder.findRequiredView(source, R.id.code_num, "field 'editCode'");
    target.editCode = (CleanableEditText) finder.castView(view, R.id.code_num, "field 'editCode'");
    view = (View) finder.findRequiredView(source, R.id.new_psw, "field 'editNewPsw'");
    target.editNewPsw = (CleanableEditText) finder.castView(view, R.id.new_psw, "field 'editNewPsw'");
    view = (View) finder.findRequiredView(source, R.id.confirm_new_psw, "field 'editConfirmPsw'");
    target.editConfirmPsw = (CleanableEditText) finder.castView(view, R.id.confirm_new_psw, "field 'editConfirmPsw'");
    view = (View) finder.findRequiredView(source, R.id.getcode, "field 'butCode' and method 'onClick'");
    target.butCode = (FButton) finder.castView(view, R.id.getcode, "field 'butCode'");
    // The debouncing listener drops rapid repeat taps on any debounced view, which limits
    // duplicate code requests from a burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The submit button gets only a listener and no field, so reset does not touch it.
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
    target.editPhone = null;
    target.editCode = null;
    target.editNewPsw = null;
    target.editConfirmPsw = null;
    target.butCode = null;
  }
}
