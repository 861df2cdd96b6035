/*
 * Fills the ten view fields of an order row holder by looking up each resource id in the source
 * and casting it to the declared widget type. These types are TextView for the labels and buttons,
 * LinearLayout for the avatar strip and RecyclerView for the nested goods list. If a required id
 * is absent or has the wrong type, Finder fails with the quoted field name. reset nulls all ten
 * fields again, so the holder releases its view references when unbound.
 */
package com.garvebex.app.ui.adapter.order;

import android.view.View;

import butterknife.ButterKnife;

public class NewOrderAdapter$ViewHolder$$ViewInjector<T extends NewOrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.business = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.order_tv_business, "field 'business'"), com.garvebex.app.R.id.order_tv_business, "field 'business'");
    target.status = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.order_tv_status, "field 'status'"), com.garvebex.app.R.id.order_tv_status, "field 'status'");
    target.tvRefundDescribe = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.tv_refund_describe, "field 'tvRefundDescribe'"), com.garvebex.app.R.id.tv_refund_describe, "field 'tvRefundDescribe'");
    // The layout_voucher view must be a LinearLayout, because the adapter walks its children by
    // index to fill avatar images.
    target.layout = (android.widget.LinearLayout) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.layout_voucher, "field 'layout'"), com.garvebex.app.R.id.layout_voucher, "field 'layout'");
    target.people = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.order_people, "field 'people'"), com.garvebex.app.R.id.order_people, "field 'people'");
    target.button1 = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.tv_button1, "field 'button1'"), com.garvebex.app.R.id.tv_button1, "field 'button1'");
    target.button2 = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.tv_button2, "field 'button2'"), com.garvebex.app.R.id.tv_button2, "field 'button2'");
    // The order_goods view is a RecyclerView that the adapter gives its own layout manager and
    // child adapter on every bind.
    target.orderGoods = (android.support.v7.widget.RecyclerView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.order_goods, "field 'orderGoods'"), com.garvebex.app.R.id.order_goods, "field 'orderGoods'");
    target.numTotalTrans = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.num_total_trans, "field 'numTotalTrans'"), com.garvebex.app.R.id.num_total_trans, "field 'numTotalTrans'");
    target.orderAbnormal = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.order_abnormal, "field 'orderAbnormal'"), com.garvebex.app.R.id.order_abnormal, "field 'orderAbnormal'");
  }

  /**
   * Every field injected above is set back to null here, in the same set.
   */
  @Override public void reset(T target) {
    target.business = null;
    target.status = null;
    target.tvRefundDescribe = null;
    target.layout = null;
    target.people = null;
    target.button1 = null;
    target.button2 = null;
    target.orderGoods = null;
    target.numTotalTrans = null;
    target.orderAbnormal = null;
  }
}
