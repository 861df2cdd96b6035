/*
 * Binds the widgets of one today-list row to their fields in TodayAdapter.ViewHolder. inject looks
 * each widget up by resource id in the source view and casts it to the field's type, and reset
 * sets the same fields back to null. The ViewHolder constructor calls ButterKnife.inject, so these
 * fields are filled before bindData reads them.
 */
package com.garvebex.app.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class TodayAdapter$ViewHolder$$ViewInjector<T extends TodayAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes a findRequiredView call followed by castView. The quoted text names the field
   * in the error raised when an id is missing from the row layout, so a layout without any of
   * these ten ids fails when the holder is created rather than later during binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.today_img, "field 'cover'");
    target.cover = finder.castView(view, R.id.today_img, "field 'cover'");
    view = finder.findRequiredView(source, R.id.today_tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.today_tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.today_tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.today_tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.today_tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.today_tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.layout_voucher, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_voucher, "field 'layout'");
    view = finder.findRequiredView(source, R.id.today_tv_group, "field 'tv_group'");
    target.tv_group = finder.castView(view, R.id.today_tv_group, "field 'tv_group'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tv_single'");
    target.tv_single = finder.castView(view, R.id.tv_single, "field 'tv_single'");
    view = finder.findRequiredView(source, R.id.xianhuo_icon, "field 'tv_xianhuo'");
    target.tv_xianhuo = finder.castView(view, R.id.xianhuo_icon, "field 'tv_xianhuo'");
    view = finder.findRequiredView(source, R.id.timeout_icon, "field 'timeout_icon'");
    target.timeout_icon = finder.castView(view, R.id.timeout_icon, "field 'timeout_icon'");
    view = finder.findRequiredView(source, R.id.add_to_goodscar, "field 'addToGoodsCar'");
    target.addToGoodsCar = finder.castView(view, R.id.add_to_goodscar, "field 'addToGoodsCar'");
  }

  /**
   * Nulls the same ten fields that inject set, which drops the holder's references to the row
   * views.
   */
  @Override public void reset(T target) {
    target.cover = null;
    target.title = null;
    target.price = null;
    target.tv_name = null;
    target.layout = null;
    target.tv_group = null;
    target.tv_single = null;
    target.tv_xianhuo = null;
    target.timeout_icon = null;
    target.addToGoodsCar = null;
  }
}
