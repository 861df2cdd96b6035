/*
 * Binds FanliOrderListActivity's tab strip and view pager. inject finds each required view by id
 * and casts it to the field's type, failing with the quoted field name if the view is missing or
 * of the wrong type. reset sets both fields back to null.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class FanliOrderListActivity$$ViewInjector<T extends com.garvebex.app.activity.FanliOrderListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_attention_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.my_attention_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.my_attention_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.my_attention_viewpager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
