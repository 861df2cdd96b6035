/*
 * Binds the withdrawal screen's balance labels, amount and Alipay input fields, and account
 * display labels onto TixianActivity, and routes submit clicks to its onClick. It has no base
 * injector and binds directly against ButterKnife's Injector contract.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class TixianActivity$$ViewInjector<T extends TixianActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.account_balance, "field 'accountBalance'");
    target.accountBalance = finder.castView(view, R.id.account_balance, "field 'accountBalance'");
    view = finder.findRequiredView(source, R.id.account_balance_explain, "field 'accountBalanceExplain'");
    target.accountBalanceExplain = finder.castView(view, R.id.account_balance_explain, "field 'accountBalanceExplain'");
    view = finder.findRequiredView(source, R.id.tixian_jine, "field 'tixianJine'");
    target.tixianJine = finder.castView(view, R.id.tixian_jine, "field 'tixianJine'");
    view = finder.findRequiredView(source, R.id.alipay_username, "field 'alipayUsername'");
    target.alipayUsername = finder.castView(view, R.id.alipay_username, "field 'alipayUsername'");
    view = finder.findRequiredView(source, R.id.alipay_account, "field 'alipayAccount'");
    target.alipayAccount = finder.castView(view, R.id.alipay_account, "field 'alipayAccount'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_account, "field 'tvAccount'");
    // The submit button is bound only for its click; the activity keeps no field for it.
    view = finder.findRequiredView(source, R.id.tixian_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // List order matters: TixianActivity.setDataView treats index 0 as the editable account entry
    // and index 1 as the saved-account display.
    target.layouts = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.account_edit_layout, "field 'layouts'"), 
        finder.<View>findRequiredView(source, R.id.account_layout, "field 'layouts'")
    );
  }

  /**
   * Every injected field is nulled, including the layouts list; the click listener on the submit
   * view is left in place.
   */
  @Override public void reset(T target) {
    target.accountBalance = null;
    target.accountBalanceExplain = null;
    target.tixianJine = null;
    target.alipayUsername = null;
    target.alipayAccount = null;
    target.tvUserName = null;
    target.tvAccount = null;
    target.layouts = null;
  }
}
