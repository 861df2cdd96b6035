/*
 * Binds the views of GetPswByPhoneActivity by resource id into its fields. Clicks on the get-code
 * button, the email link and the next button all go to the activity's single onClick. reset nulls
 * the four bound fields again.
 */
package com.garvebex.app.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.CleanableEditText;

import info.hoang8f.widget.FButton;

public class GetPswByPhoneActivity$$ViewInjector<T extends GetPswByPhoneActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a missing view surfaces at bind time.
    view = finder.findRequiredView(source, R.id.phone_num, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.phone_num, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.code_num, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.code_num, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.getcode, "field 'buttonCode' and method 'onClick'");
    target.buttonCode = finder.castView(view, R.id.getcode, "field 'buttonCode'");
    // The debouncing listener swallows rapid repeat taps, so one burst of taps sends at most one
    // code request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.byemail, "field 'byemail' and method 'onClick'");
    target.byemail = finder.castView(view, R.id.byemail, "field 'byemail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The next button gets a click handler only; no field holds it, which is why reset leaves it
    // out.
    view = finder.findRequiredView(source, R.id.next_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the fields set in inject.
   */
  @Override public void reset(T target) {
    target.edtPhone = null;
    target.edtCode = null;
    target.buttonCode = null;
    target.byemail = null;
  }
}
