/*
 * ButterKnife injector for GoodsCouponAdapter.ViewHolder. Its inject method finds each of the five
 * coupon views by id in the source and assigns each one to the matching holder field. Its reset
 * method sets the same five fields back to null. Each lookup is given a field description that
 * ButterKnife uses in its error when the view cannot be found.
 */
package com.garvebex.app.bean;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class GoodsCouponAdapter$ViewHolder$$ViewInjector<T extends GoodsCouponAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
   public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_denomination, "field 'coupon_denomination'");
    // castView turns the found View into the field's declared TextView type and again passes the
    // field name for its error message.
    target.coupon_denomination = finder.castView(view, R.id.coupon_denomination, "field 'coupon_denomination'");
    view = finder.findRequiredView(source, R.id.coupon_usecondition, "field 'coupon_usecondition'");
    target.coupon_usecondition = finder.castView(view, R.id.coupon_usecondition, "field 'coupon_usecondition'");
    view = finder.findRequiredView(source, R.id.coupon_time, "field 'coupon_time'");
    target.coupon_time = finder.castView(view, R.id.coupon_time, "field 'coupon_time'");
    view = finder.findRequiredView(source, R.id.use_coupon, "field 'use_coupon'");
    target.use_coupon = finder.castView(view, R.id.use_coupon, "field 'use_coupon'");
    view = finder.findRequiredView(source, R.id.coupon_cannot_use, "field 'coupon_cannot_use'");
    target.coupon_cannot_use = finder.castView(view, R.id.coupon_cannot_use, "field 'coupon_cannot_use'");
  }

  @Override
   public void reset(T target) {
    target.coupon_denomination = null;
    target.coupon_usecondition = null;
    target.coupon_time = null;
    target.use_coupon = null;
    target.coupon_cannot_use = null;
  }
}
