/*
 * Binds TopicActivity's view pager and sliding tab strip from the layout by id. Binding fails
 * through findRequiredView if either view is missing. castView reports a view of the wrong type
 * using the field name given. reset clears both fields again.
 */
package com.garvebex.app.ui.main.homefragment.topic.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.support.view.ViewPagerSlide;

public class TopicActivity$$ViewInjector<T extends com.garvebex.app.ui.main.homefragment.topic.activity.TopicActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'myViewPager'");
    target.myViewPager = (ViewPagerSlide) finder.castView(view, R.id.view_pager, "field 'myViewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = (SlidingTabLayout) finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  /**
   * Nulling both fields drops the activity's references to the views after unbinding.
   */
  @Override public void reset(T target) {
    target.myViewPager = null;
    target.tabLayout = null;
  }
}
