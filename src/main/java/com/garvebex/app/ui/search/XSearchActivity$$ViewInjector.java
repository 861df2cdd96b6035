/*
 * Looks up the five views XSearchActivity needs in its layout by id and stores them in its
 * package-visible fields, then nulls them on reset. Each lookup uses findRequiredView, so a
 * missing id fails with the quoted field name in the message. The two FlowLayout fields also go
 * through castView to get their declared type.
 */
package com.garvebex.app.ui.search;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.FlowLayout;

public class XSearchActivity$$ViewInjector<T extends XSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_view, "field 'clear'");
    target.clear = view;
    view = finder.findRequiredView(source, R.id.his_area, "field 'hisArea'");
    target.hisArea = view;
    view = finder.findRequiredView(source, R.id.hot_area, "field 'hotArea'");
    target.hotArea = view;
    view = finder.findRequiredView(source, R.id.hot_ly, "field 'hotLayout'");
    target.hotLayout = finder.castView(view, R.id.hot_ly, "field 'hotLayout'");
    view = finder.findRequiredView(source, R.id.history_ly, "field 'hisLayout'");
    target.hisLayout = finder.castView(view, R.id.history_ly, "field 'hisLayout'");
  }

  /**
   * Clears every injected reference so the activity no longer holds views from the old layout.
   */
  @Override public void reset(T target) {
    target.clear = null;
    target.hisArea = null;
    target.hotArea = null;
    target.hotLayout = null;
    target.hisLayout = null;
  }
}
