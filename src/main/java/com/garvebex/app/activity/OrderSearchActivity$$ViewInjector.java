/*
 * Binds five views of the order search screen. The clear button and the history and hot areas are
 * kept as plain Views, while the two flow layouts are cast to FlowLayout. reset nulls all five. It
 * implements Injector directly, so no parent binding runs first.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.FlowLayout;

public class OrderSearchActivity$$ViewInjector<T extends OrderSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.clear_view, "field 'clear'");
    target.clear = view;
    view = finder.findRequiredView(source, R.id.his_area, "field 'hisArea'");
    target.hisArea = view;
    view = finder.findRequiredView(source, R.id.hot_area, "field 'hotArea'");
    target.hotArea = view;
    view = finder.findRequiredView(source, R.id.hot_ly, "field 'hotLayout'");
    // castView casts the found view to the field's type, so the layout must use FlowLayout for
    // this id.
    target.hotLayout = finder.castView(view, R.id.hot_ly, "field 'hotLayout'");
    view = finder.findRequiredView(source, R.id.history_ly, "field 'hisLayout'");
    target.hisLayout = finder.castView(view, R.id.history_ly, "field 'hisLayout'");
  }

  @Override public void reset(T target) {
    target.clear = null;
    target.hisArea = null;
    target.hotArea = null;
    target.hotLayout = null;
    target.hisLayout = null;
  }
}
