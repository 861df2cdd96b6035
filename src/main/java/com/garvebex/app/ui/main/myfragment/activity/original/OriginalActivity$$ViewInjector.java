/*
 * Binds the activity's tab strip and pager fields to views found by id in the given source, and
 * clears both fields again on reset.
 */
package com.garvebex.app.ui.main.myfragment.activity.original;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.support.view.ViewPagerSlide;

public class OriginalActivity$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.original.OriginalActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent, so the layout must contain both common_tab and
   * common_pager. castView then converts each view to its field's type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_tab, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.common_tab, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.common_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.common_pager, "field 'mPager'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.mPager = null;
  }
}
