/*
 * On inject, binds MainTabActivity's tabLayout field to the required view with id tab_layout. On
 * reset, clears the field again.
 */
package com.garvebex.app.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class MainTabActivity$$ViewInjector<T extends MainTabActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override public void reset(T target) {
    // Drops the reference so the activity no longer points at the view.
    target.tabLayout = null;
  }
}
