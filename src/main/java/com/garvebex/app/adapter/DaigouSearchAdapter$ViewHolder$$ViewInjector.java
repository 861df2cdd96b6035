/*
 * Binds the eight row views of DaigouSearchAdapter.ViewHolder to that holder's fields by resource
 * id, and unbinds them again. ButterKnife finds this class by its name when the holder calls
 * ButterKnife.inject, then runs inject; reset is its counterpart.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class DaigouSearchAdapter$ViewHolder$$ViewInjector<T extends DaigouSearchAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each view goes through two steps. findRequiredView looks it up in source and fails with the
   * quoted field description if the id is missing from the row layout. castView then casts it to
   * the field's declared type. So every id listed here must exist in the inflated item layout,
   * with a matching widget class.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_to_car, "field 'addToCar'");
    target.addToCar = finder.castView(view, R.id.add_to_car, "field 'addToCar'");
    view = finder.findRequiredView(source, R.id.goods_img, "field 'goodsImg'");
    target.goodsImg = finder.castView(view, R.id.goods_img, "field 'goodsImg'");
    view = finder.findRequiredView(source, R.id.goods_jiedan, "field 'goodsJiedan'");
    target.goodsJiedan = finder.castView(view, R.id.goods_jiedan, "field 'goodsJiedan'");
    view = finder.findRequiredView(source, R.id.goods_title, "field 'goodsTitle'");
    target.goodsTitle = finder.castView(view, R.id.goods_title, "field 'goodsTitle'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = finder.castView(view, R.id.goods_price, "field 'goodsPrice'");
    view = finder.findRequiredView(source, R.id.goods_site, "field 'goodsSite'");
    target.goodsSite = finder.castView(view, R.id.goods_site, "field 'goodsSite'");
    view = finder.findRequiredView(source, R.id.xianhuo_icon, "field 'tv_xianhuo'");
    target.tv_xianhuo = finder.castView(view, R.id.xianhuo_icon, "field 'tv_xianhuo'");
    view = finder.findRequiredView(source, R.id.timeout_icon, "field 'timeout_icon'");
    target.timeout_icon = finder.castView(view, R.id.timeout_icon, "field 'timeout_icon'");
  }

  /**
   * Nulls the same eight fields that inject filled, so the holder drops its references to the row
   * views.
   */
  @Override public void reset(T target) {
    target.addToCar = null;
    target.goodsImg = null;
    target.goodsJiedan = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.goodsSite = null;
    target.tv_xianhuo = null;
    target.timeout_icon = null;
  }
}
