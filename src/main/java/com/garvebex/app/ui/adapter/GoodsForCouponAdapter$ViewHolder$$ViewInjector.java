/*
 * Binds one coupon row's views onto a GoodsForCouponAdapter.ViewHolder. inject resolves ten ids in
 * the source through the finder, casts each one to the type of its field, and assigns it. reset
 * clears every one of those fields again. The holder's constructor reaches this through
 * ButterKnife.inject, so each id listed here has to exist in the row layout it inflates.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class GoodsForCouponAdapter$ViewHolder$$ViewInjector<T extends GoodsForCouponAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each lookup uses findRequiredView, so a row layout without one of these ids fails here with
   * the quoted field name instead of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field '_title'");
    target._title = (TextView) finder.castView(view, R.id.adapter_main_item_tx_title, "field '_title'");
    view = (View) finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field '_price'");
    target._price = (TextView) finder.castView(view, R.id.adapter_main_item_tx_price, "field '_price'");
    view = (View) finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field '_site'");
    target._site = (TextView) finder.castView(view, R.id.tv_adapter_main_item_site, "field '_site'");
    view = (View) finder.findRequiredView(source, R.id.adapter_main_item_tx_good, "field '_good'");
    target._good = (TextView) finder.castView(view, R.id.adapter_main_item_tx_good, "field '_good'");
    view = (View) finder.findRequiredView(source, R.id.tv_adapter_main_item_time, "field '_time'");
    target._time = (TextView) finder.castView(view, R.id.tv_adapter_main_item_time, "field '_time'");
    view = (View) finder.findRequiredView(source, R.id.adapter_main_item_tx_comment, "field '_comment'");
    target._comment = (TextView) finder.castView(view, R.id.adapter_main_item_tx_comment, "field '_comment'");
    view = (View) finder.findRequiredView(source, R.id.adapter_main_item_img, "field '_img'");
    target._img = (ImageView) finder.castView(view, R.id.adapter_main_item_img, "field '_img'");
    // _topIco is declared as a plain View, so it is assigned without a cast; only its visibility
    // is changed later.
    view = (View) finder.findRequiredView(source, R.id.top_ico, "field '_topIco'");
    target._topIco = view;
    view = (View) finder.findRequiredView(source, R.id.tv_adapter_flag, "field '_tv_flag'");
    target._tv_flag = (TextView) finder.castView(view, R.id.tv_adapter_flag, "field '_tv_flag'");
    view = (View) finder.findRequiredView(source, R.id.coupon_price, "field '_couponPrice'");
    target._couponPrice = (TextView) finder.castView(view, R.id.coupon_price, "field '_couponPrice'");
  }

  /**
   * Nulls the same ten fields that inject set, and no others.
   */
  @Override public void reset(T target) {
    target._title = null;
    target._price = null;
    target._site = null;
    target._good = null;
    target._time = null;
    target._comment = null;
    target._img = null;
    target._topIco = null;
    target._tv_flag = null;
    target._couponPrice = null;
  }
}
