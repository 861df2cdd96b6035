/*
 * Binds PurchasFragment's layout views into its fields and wires its clickable views to one click
 * handler, in the form ButterKnife's Injector interface expects. inject looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on the target. Views that
 * also carry a method get a debouncing listener that forwards to target.onClick, which then tells
 * them apart by id. reset clears the same fields afterwards so the fragment stops holding its view
 * references.
 */
package com.garvebex.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

/**
 * The type bound lets the injector assign the fragment's package-private annotated fields
 * directly, which works because both classes share a package.
 */
public class PurchasFragment$$ViewInjector<T extends PurchasFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each description string names the field or method being bound; ButterKnife puts it in the
    // exception findRequiredView throws when the id is missing from source, and castView does the
    // same for a view of the wrong type, so a layout change that drops or retypes one of these ids
    // fails here at injection time.
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.today_recyclerView, "field 'mRecyclerView'"), R.id.today_recyclerView, "field 'mRecyclerView'");
    target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.freshLayout_view, "field 'refreshLayout'"), R.id.freshLayout_view, "field 'refreshLayout'");
    target.head_img_backtrack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.head_img_backtrack, "field 'head_img_backtrack'"), R.id.head_img_backtrack, "field 'head_img_backtrack'");
    target.head_tv_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.head_tv_title, "field 'head_tv_title'"), R.id.head_tv_title, "field 'head_tv_title'");
    // emptyView and loadingProgress are declared as plain View, so they skip castView.
    target.emptyView = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.loadingProgress = (View) finder.findRequiredView(source, R.id.refresh, "field 'loadingProgress'");
    target.loadingPs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.loading_ps, "field 'loadingPs'"), R.id.loading_ps, "field 'loadingPs'");
    // One local is reused for every view that gets a listener, because that view must be both
    // stored in a field and given its listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_order_entrance, "field 'orderEntrance' and method 'onClick'");
    target.orderEntrance = (TextView) finder.castView(view, R.id.tv_order_entrance, "field 'orderEntrance'");
    // All nine listeners funnel into target.onClick with the clicked view; the debouncing base
    // class drops a repeat click that arrives in quick succession, so a double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.base_title = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.base_title, "field 'base_title'"), R.id.base_title, "field 'base_title'");
    view = (View) finder.findRequiredView(source, R.id.show_guide, "field 'showGuide' and method 'onClick'");
    target.showGuide = (RelativeLayout) finder.castView(view, R.id.show_guide, "field 'showGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hide_guide, "field 'hideGuide' and method 'onClick'");
    target.hideGuide = (LinearLayout) finder.castView(view, R.id.hide_guide, "field 'hideGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.guideArea = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.guide_area, "field 'guideArea'"), R.id.guide_area, "field 'guideArea'");
    target.guideParent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.guide_parent, "field 'guideParent'"), R.id.guide_parent, "field 'guideParent'");
    target.daogouLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.daigou_lin, "field 'daogouLin'"), R.id.daigou_lin, "field 'daogouLin'");
    target.goodCarNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_car_num, "field 'goodCarNum'"), R.id.goods_car_num, "field 'goodCarNum'");
    // From here on the views are bound only for their clicks, so they get no field and reset has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.goods_car_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search_lin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.today_pindan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.hot_malls, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.commen_problem, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_my_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the fifteen fields inject assigned; the click listeners stay attached to the views
   * themselves and are not removed here.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.head_img_backtrack = null;
    target.head_tv_title = null;
    target.emptyView = null;
    target.loadingProgress = null;
    target.loadingPs = null;
    target.orderEntrance = null;
    target.base_title = null;
    target.showGuide = null;
    target.hideGuide = null;
    target.guideArea = null;
    target.guideParent = null;
    target.daogouLin = null;
    target.goodCarNum = null;
  }
}
