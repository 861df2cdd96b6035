/*
 * Binds the phone-login screen's views and click handlers onto a phoneFragment. inject() stores
 * each view found in source into its field on target and routes clicks from the verification-code
 * button, the login button and four social buttons to target.onClick. The social buttons are
 * gathered into buttonList, and reset() clears the stored references.
 */
package com.garvebex.app.ui.main.myfragment.activity.login.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class phoneFragment$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.login.fragment.phoneFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids are the ones AccountFragment uses for its name and password boxes, but here they
    // hold the phone number and the SMS code.
    view = finder.findRequiredView(source, R.id.login_et_name, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.login_et_name, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.login_et_pwd, "field 'edtCode'");
    // Only the field is bound for the forgot-password text; no click listener is attached to it,
    // unlike the account screen.
    view = finder.findRequiredView(source, R.id.tv_forger_ps, "field 'tvForgotPassword'");
    target.tvForgotPassword = finder.castView(view, R.id.tv_forger_ps, "field 'tvForgotPassword'");
    // The code button is both stored as butCode and wired to onClick; phoneFragment enables and
    // disables it through setClickable.
    view = finder.findRequiredView(source, R.id.but_verification_code, "field 'butCode' and method 'onClick'");
    target.butCode = finder.castView(view, R.id.but_verification_code, "field 'butCode'");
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
    // Looks up the same four social buttons again for the list, in the fixed order sina, qq,
    // weixin, taobao.
    target.buttonList = ButterKnife.Finder.listOf(
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_sina, "field 'buttonList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_qq, "field 'buttonList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_weixin, "field 'buttonList'"), 
        finder.<ImageButton>findRequiredView(source, R.id.login_btn_taobao, "field 'buttonList'"));
  }

  /**
   * Nulling butCode here is why phoneFragment null-checks it before updating the button; listeners
   * stay attached.
   */
  @Override public void reset(T target) {
    target.edtPhone = null;
    target.edtCode = null;
    target.tvForgotPassword = null;
    target.butCode = null;
    target.button_Login = null;
    target.buttonList = null;
  }
}
