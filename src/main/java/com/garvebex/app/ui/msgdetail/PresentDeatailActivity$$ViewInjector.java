/*
 * Binds the present detail screen's views to PresentDeatailActivity's fields and wires its two
 * exchange buttons, acting as the ButterKnife injector for that activity. ButterKnife.inject(this)
 * in the activity's onCreate calls inject. inject looks up each view id in the source, casts the
 * view to the field's type and stores it, and reset clears the same thirteen fields. Both buttons
 * forward their clicks to the activity's single onClick, which tells them apart by view id.
 */
package com.garvebex.app.ui.msgdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

/**
 * The class is generic over the target so it also serves subclasses of the activity. It can assign
 * the target's fields directly because those fields have package access.
 */
public class PresentDeatailActivity$$ViewInjector<T extends com.garvebex.app.ui.msgdetail.PresentDeatailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description
    // names the field and handler in that error.
    view = finder.findRequiredView(source, R.id.btn_msg_detail_goto_browser, "field 'tv_goto' and method 'onClick'");
    target.tv_goto = finder.castView(view, R.id.btn_msg_detail_goto_browser, "field 'tv_goto'");
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, then
    // passes the tap to the activity's onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The contribution button follows the same pattern and also routes to onClick, where its id
    // selects present_type 1.
    view = finder.findRequiredView(source, R.id.contribution_exchange_btn, "field 'contribution_exchange_btn' and method 'onClick'");
    target.contribution_exchange_btn = finder.castView(view, R.id.contribution_exchange_btn, "field 'contribution_exchange_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    // The remaining views get no listeners. Id names differ from field names (tv_mycoupon_pass
    // goes to tv_pass), so each pairing is fixed by the id passed in that call.
    view = finder.findRequiredView(source, R.id.tv_mycoupon_pass, "field 'tv_pass'");
    target.tv_pass = finder.castView(view, R.id.tv_mycoupon_pass, "field 'tv_pass'");
    view = finder.findRequiredView(source, R.id.iv_coupon_intro, "field 'iv_msg'");
    target.iv_msg = finder.castView(view, R.id.iv_coupon_intro, "field 'iv_msg'");
    view = finder.findRequiredView(source, R.id.tv_coupon_detail_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_coupon_detail_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_coupon_detail_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_coupon_detail_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_coupon_buy_level, "field 'tv_lv'");
    target.tv_lv = finder.castView(view, R.id.tv_coupon_buy_level, "field 'tv_lv'");
    view = finder.findRequiredView(source, R.id.tv_coupon_limit_whole, "field 'tv_whole'");
    target.tv_whole = finder.castView(view, R.id.tv_coupon_limit_whole, "field 'tv_whole'");
    view = finder.findRequiredView(source, R.id.tv_coupon_use_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_coupon_use_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_coupon_use_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_coupon_use_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_coupon_get_end_time, "field 'tv_get_end_time'");
    target.tv_get_end_time = finder.castView(view, R.id.tv_coupon_get_end_time, "field 'tv_get_end_time'");
    view = finder.findRequiredView(source, R.id.tv_coupon_limit_new, "field 'tv_limit_new'");
    target.tv_limit_new = finder.castView(view, R.id.tv_coupon_limit_new, "field 'tv_limit_new'");
    // castView returns the view as the field's declared type, here the WebView that later renders
    // the HTML description.
    view = finder.findRequiredView(source, R.id.tv_coupon_useinfo, "field 'coupon_use'");
    target.coupon_use = finder.castView(view, R.id.tv_coupon_useinfo, "field 'coupon_use'");
  }

  /**
   * Nulls every bound field so the activity keeps no view references after ButterKnife.reset.
   * Listeners already set on the views are left in place.
   */
  @Override public void reset(T target) {
    target.tv_goto = null;
    target.contribution_exchange_btn = null;
    target.tv_pass = null;
    target.iv_msg = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_lv = null;
    target.tv_whole = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_get_end_time = null;
    target.tv_limit_new = null;
    target.coupon_use = null;
  }
}
