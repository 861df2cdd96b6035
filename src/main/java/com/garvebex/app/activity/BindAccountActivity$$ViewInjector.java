/*
 * ButterKnife injector for BindAccountActivity. inject finds six required views by id and casts
 * them into the activity's fields. It wires the bind and cancel buttons to the activity's single
 * onClick, which switches on the view id. reset nulls all six fields so the activity stops holding
 * the views.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

public class BindAccountActivity$$ViewInjector<T extends BindAccountActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_et_name, "field 'loginEtName'");
    target.loginEtName = finder.castView(view, R.id.login_et_name, "field 'loginEtName'");
    view = finder.findRequiredView(source, R.id.login_et_pwd, "field 'loginEtPwd'");
    target.loginEtPwd = finder.castView(view, R.id.login_et_pwd, "field 'loginEtPwd'");
    view = finder.findRequiredView(source, R.id.binding_btn, "field 'bindingBtn' and method 'onClick'");
    target.bindingBtn = finder.castView(view, R.id.binding_btn, "field 'bindingBtn'");
    // DebouncingOnClickListener ignores a second click that arrives before its re-enable runnable
    // has run on the main thread, so a double tap in the same frame calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Set up the same way as the bind button. Both listeners pass the clicked view through so
    // onClick can tell them apart by id.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bind_account, "field 'bindAccount'");
    target.bindAccount = finder.castView(view, R.id.bind_account, "field 'bindAccount'");
    view = finder.findRequiredView(source, R.id.bind_nick_name, "field 'bindNickName'");
    target.bindNickName = finder.castView(view, R.id.bind_nick_name, "field 'bindNickName'");
  }

  @Override public void reset(T target) {
    target.loginEtName = null;
    target.loginEtPwd = null;
    target.bindingBtn = null;
    target.cancelBtn = null;
    target.bindAccount = null;
    target.bindNickName = null;
  }
}
