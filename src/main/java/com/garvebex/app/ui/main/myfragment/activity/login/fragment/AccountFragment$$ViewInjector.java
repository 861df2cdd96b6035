/*
 * Binds the account-login screen's views and click handlers onto an AccountFragment. inject()
 * looks up each view by id in source, stores it in the matching field of target, and routes clicks
 * from the forgot-password text, the login button and four social buttons to target.onClick. The
 * same four social buttons are also collected into target.buttonList. reset() later clears the
 * field references.
 */
package com.garvebex.app.ui.main.myfragment.activity.login.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AccountFragment$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.login.fragment.AccountFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string if the id is
    // absent, so a layout missing any of these ids stops injection here.
    view = finder.findRequiredView(source, R.id.login_et_name, "field 'editText_name'");
    target.editText_name = finder.castView(view, R.id.login_et_name, "field 'editText_name'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'editText_pwd'");
    target.editText_pwd = finder.castView(view, R.id.login_et_pwd, "field 'editText_pwd'");
    view = finder.findRequiredView(source, R.id.tv_forger_ps, "field 'tvForgotPassword' and method 'onClick'");
    target.tvForgotPassword = finder.castView(view, R.id.tv_forger_ps, "field 'tvForgotPassword'");
    // Every listener in this method forwards the clicked view to the single target.onClick, which
    // tells the buttons apart by view id; the debouncing base class ignores rapid repeat taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'button_Login' and method 'onClick'");
    target.button_Login = finder.castView(view, R.id.login_btn_login, "field 'button_Login'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The social buttons get only a click listener here; they are not assigned to individual
    // fields.
    view = finder.findRequiredView(source, R.id.login_btn_sina, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_qq, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_weixin, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_taobao, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The four social buttons are looked up a second time to build buttonList, and the argument
    // order (sina, qq, weixin, taobao) fixes their list indices 0 to 3.
    target.buttonList = ButterKnife.Finder.listOf(
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_sina, "field 'buttonList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_qq, "field 'buttonList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_weixin, "field 'buttonList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_taobao, "field 'buttonList'"));
  }

  /**
   * Only the field references are set to null; the click listeners attached in inject() stay on
   * the views.
   */
  @Override public void reset(T target) {
    target.editText_name = null;
    target.editText_pwd = null;
    target.tvForgotPassword = null;
    target.button_Login = null;
    target.buttonList = null;
  }
}
