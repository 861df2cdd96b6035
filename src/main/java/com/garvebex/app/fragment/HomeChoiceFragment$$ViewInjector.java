/*
 * Binds the fragment's floating button, found under id fab, into buttonTop after the base class
 * binds its own views, and clears that field again on reset.
 */
package com.garvebex.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class HomeChoiceFragment$$ViewInjector<T extends com.garvebex.app.fragment.HomeChoiceFragment> extends com.garvebex.app.ui.base.BaseRecycleViewFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when no fab view exists, so the fragment's layout must contain one.
    view = finder.findRequiredView(source, R.id.fab, "field 'buttonTop'");
    target.buttonTop = finder.castView(view, R.id.fab, "field 'buttonTop'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.buttonTop = null;
  }
}
