/*
 * Binds the fragment's top banner view from the inflated layout after the base class bindings, and
 * clears that reference on reset.
 */
package com.garvebex.app.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.garvebex.app.R;
import com.garvebex.app.ui.base.BaseRecycleViewFragment$$ViewInjector;

public class MainPageFragment$$ViewInjector<T extends MainPageFragment> extends BaseRecycleViewFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so the target is fully wired before this field is
    // set.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = (ConvenientBanner) finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.convenientBanner = null;
  }

}
