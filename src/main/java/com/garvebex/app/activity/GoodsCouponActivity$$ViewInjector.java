/*
 * On inject, binds GoodsCouponActivity's tab strip and pager, casting each found view to its field
 * type and failing with the quoted field name if a view is missing. reset nulls both fields.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class GoodsCouponActivity$$ViewInjector<T extends com.garvebex.app.activity.GoodsCouponActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.home_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.goods_coupon_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.goods_coupon_pager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
