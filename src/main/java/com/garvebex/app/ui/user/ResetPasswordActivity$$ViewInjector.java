/*
 * Binds ResetPasswordActivity's views and clicks. inject finds each required view by id in source
 * and casts it into the target's field. It also attaches debouncing listeners that forward clicks
 * on the submit and go-to-login views to target.onClick. reset clears the three view fields.
 */
package com.garvebex.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class ResetPasswordActivity$$ViewInjector<T extends ResetPasswordActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain every id listed here.
    view = finder.findRequiredView(source, R.id.view_switch, "field 'viewSwitcher'");
    target.viewSwitcher = finder.castView(view, R.id.view_switch, "field 'viewSwitcher'");
    view = finder.findRequiredView(source, R.id.first_psw, "field 'firstPsw'");
    target.firstPsw = finder.castView(view, R.id.first_psw, "field 'firstPsw'");
    view = finder.findRequiredView(source, R.id.second_psw, "field 'secondPsw'");
    target.secondPsw = finder.castView(view, R.id.second_psw, "field 'secondPsw'");
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go2login, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.viewSwitcher = null;
    target.firstPsw = null;
    target.secondPsw = null;
  }
}
