/*
 * Binds the three layout fields of SearchOrderResultActuvity after the base class binds its own,
 * and sends clicks on the search area to the activity's onClick through a debouncing listener;
 * reset clears the same three fields so the activity no longer holds those views.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity$$ViewInjector;

public class SearchOrderResultActuvity$$ViewInjector<T extends SearchOrderResultActuvity>
    extends BaseRecyclerViewActivity$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Inherited fields are bound first; findRequiredView throws with the given description if an
    // id is missing from the inflated layout.
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.search_lin, "field 'searchArea' and method 'onClick'");
    target.searchArea = (RelativeLayout) finder.castView(view, R.id.search_lin, "field 'searchArea'");
    // A debounced listener drops rapid repeat taps, so a double tap does not start two search
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_car_lin, "field 'carArea'");
    target.carArea = (RelativeLayout) finder.castView(view, R.id.goods_car_lin, "field 'carArea'");
    view = finder.findRequiredView(source, R.id.daigou_lin, "field 'daigou'");
    target.daigou = (LinearLayout) finder.castView(view, R.id.daigou_lin, "field 'daigou'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Cleared after the base reset so no view of an unbound layout stays referenced.
    target.searchArea = null;
    target.carArea = null;
    target.daigou = null;
  }
}
