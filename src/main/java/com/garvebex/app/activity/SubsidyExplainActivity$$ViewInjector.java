/*
 * Injects the tab strip and the view pager of SubsidyExplainActivity by id, failing if either is
 * missing, and nulls both fields on reset.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.support.view.ViewPagerSlide;

public class SubsidyExplainActivity$$ViewInjector<T extends com.garvebex.app.activity.SubsidyExplainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tabLayout = (SlidingTabLayout) finder.castView((View) finder.findRequiredView(source, R.id.subsidy_type_tab, "field 'tabLayout'"), R.id.subsidy_type_tab, "field 'tabLayout'");
    target.mViewPager = (ViewPagerSlide) finder.castView((View) finder.findRequiredView(source, R.id.subsidy_type_viewpager, "field 'mViewPager'"), R.id.subsidy_type_viewpager, "field 'mViewPager'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
