/*
 * Binds the tab strip and the view pager of the followed-items screen to the activity's fields,
 * and reset clears both fields again.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class NewAttentionListActivity$$ViewInjector<T extends NewAttentionListActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_attention_tab, "field 'tabLayout'"), R.id.my_attention_tab, "field 'tabLayout'");
    target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.my_attention_viewpager, "field 'mViewPager'"), R.id.my_attention_viewpager, "field 'mViewPager'");
  }

  public void reset(T target) {
    target.tabLayout = null;
    target.mViewPager = null;
  }
}
