/*
 * Binds FuliFragment's three annotated view arrays from a layout and clears them again, extending
 * the base fragment injector. inject lets the superclass bind its own fields first, then fills
 * lines, points and textViews with required views looked up by id, and reset undoes both levels in
 * the same order.
 */
package com.garvebex.app.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BaseRecycleViewFragment$$ViewInjector;

public class FuliFragment$$ViewInjector<T extends FuliFragment>
    extends BaseRecycleViewFragment$$ViewInjector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    // Each array is built in id-suffix order, so index i holds the view with suffix i: 5 lines, 6
    // points and 7 text views. A missing id makes findRequiredView throw with the quoted field
    // description.
    target.lines = ButterKnife.Finder.arrayOf(
        finder.<View>findRequiredView(source, R.id.line_0, "field 'lines'"),
        finder.<View>findRequiredView(source, R.id.line_1, "field 'lines'"),
        finder.<View>findRequiredView(source, R.id.line_2, "field 'lines'"),
        finder.<View>findRequiredView(source, R.id.line_3, "field 'lines'"),
        finder.<View>findRequiredView(source, R.id.line_4, "field 'lines'")
    );
    target.points = ButterKnife.Finder.arrayOf(
        finder.<View>findRequiredView(source, R.id.point_0, "field 'points'"),
        finder.<View>findRequiredView(source, R.id.point_1, "field 'points'"),
        finder.<View>findRequiredView(source, R.id.point_2, "field 'points'"),
        finder.<View>findRequiredView(source, R.id.point_3, "field 'points'"),
        finder.<View>findRequiredView(source, R.id.point_4, "field 'points'"),
        finder.<View>findRequiredView(source, R.id.point_5, "field 'points'")
    );
    target.textViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.ps_0, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.ps_1, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.ps_2, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.ps_3, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.ps_4, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.ps_5, "field 'textViews'"),
        finder.<TextView>findRequiredView(source, R.id.ps_6, "field 'textViews'")
    );
  }

  /**
   * Nulling the arrays after the superclass reset drops references to views of a layout that is no
   * longer in use.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.lines = null;
    target.points = null;
    target.textViews = null;
  }
}
