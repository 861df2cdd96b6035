/*
 * Binds GoodsCarActivity's views for ButterKnife: inject looks up each required id in source,
 * casts it into the matching field, and routes clicks on right_txt, request_order and back_to_home
 * to target.onClick. reset later sets the six fields back to null.
 */
package com.garvebex.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class GoodsCarActivity$$ViewInjector<T extends GoodsCarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.goods_recyclerview, "field 'mRecyclerView'"), R.id.goods_recyclerview, "field 'mRecyclerView'");
    View view;
    // One lookup serves both the field and the click listener, and the description string names
    // both, so a missing id reports the field and the method together.
    view = (View) finder.findRequiredView(source, R.id.right_txt, "field 'fButton' and method 'onClick'");
    target.fButton = finder.castView(view, R.id.right_txt, "field 'fButton'");
    // DebouncingOnClickListener drops a click that arrives too soon after another, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.request_order, "field 'requestOrder' and method 'onClick'");
    target.requestOrder = finder.castView(view, R.id.request_order, "field 'requestOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.totle_text = finder.castView((View) finder.findRequiredView(source, R.id.cart_total, "field 'totle_text'"), R.id.cart_total, "field 'totle_text'");
    target.goodsCarEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.goods_car_empty, "field 'goodsCarEmptyView'"), R.id.goods_car_empty, "field 'goodsCarEmptyView'");
    target.goodsCarGoodsView = finder.castView((View) finder.findRequiredView(source, R.id.goods_car_notempty, "field 'goodsCarGoodsView'"), R.id.goods_car_notempty, "field 'goodsCarGoodsView'");
    // back_to_home gets a listener only and has no field in the activity.
    view = (View) finder.findRequiredView(source, R.id.back_to_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mRecyclerView = null;
    target.fButton = null;
    target.requestOrder = null;
    target.totle_text = null;
    target.goodsCarEmptyView = null;
    target.goodsCarGoodsView = null;
  }
}
