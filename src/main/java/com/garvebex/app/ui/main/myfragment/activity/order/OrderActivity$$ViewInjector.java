/*
 * Binds OrderActivity's views by resource id and wires its click handlers. inject looks up each
 * required view in source, casts it to the field's declared type and stores it on the target. For
 * the search area, the reward image and the marquee close button it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. reset clears the stored fields. Each
 * description string names the field or method a view was needed for, and ButterKnife puts it in
 * its error message when a required view is missing.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class OrderActivity$$ViewInjector<T extends OrderActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from source, so the layout must hold all eight
   * ids. The one local view is reused for every lookup, so each listener is attached right after
   * its own lookup, before view is reassigned.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_order_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_order_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_order_pager, "field 'myViewPager'");
    target.myViewPager = finder.castView(view, R.id.view_order_pager, "field 'myViewPager'");
    view = finder.findRequiredView(source, R.id.search_lin, "field 'searchArea' and method 'onClick'");
    target.searchArea = finder.castView(view, R.id.search_lin, "field 'searchArea'");
    // DebouncingOnClickListener ignores repeat clicks that come too close together; the ones that
    // pass reach the activity's shared onClick, which switches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_car_lin, "field 'carArea'");
    target.carArea = finder.castView(view, R.id.goods_car_lin, "field 'carArea'");
    view = finder.findRequiredView(source, R.id.daigou_lin, "field 'daigou'");
    target.daigou = finder.castView(view, R.id.daigou_lin, "field 'daigou'");
    view = finder.findRequiredView(source, R.id.reward_daigoujun, "field 'rewardDaigoujun' and method 'onClick'");
    target.rewardDaigoujun = finder.castView(view, R.id.reward_daigoujun, "field 'rewardDaigoujun'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.marquee_lin, "field 'marqueeLin'");
    target.marqueeLin = finder.castView(view, R.id.marquee_lin, "field 'marqueeLin'");
    // close_marquee is bound only for clicks; no field stores it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.close_marquee, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the seven fields set in inject; the click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.tabLayout = null;
    target.myViewPager = null;
    target.searchArea = null;
    target.carArea = null;
    target.daigou = null;
    target.rewardDaigoujun = null;
    target.marqueeLin = null;
  }
}
