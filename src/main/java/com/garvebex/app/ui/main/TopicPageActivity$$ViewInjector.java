/*
 * Binds TopicPageActivity's ViewPager and TabLayout by view id and clears both fields on reset.
 */
package com.garvebex.app.ui.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class TopicPageActivity$$ViewInjector<T extends TopicPageActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.fragment_content, "field 'fViewPager'");
    target.fViewPager = finder.castView(view, R.id.fragment_content, "field 'fViewPager'");
    view = finder.findRequiredView(source, R.id.tab_FindFragment_title, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab_FindFragment_title, "field 'tab'");
  }

  @Override public void reset(T target) {
    // Nulling the fields drops the activity's hold on the views once they are unbound.
    target.fViewPager = null;
    target.tab = null;
  }
}
