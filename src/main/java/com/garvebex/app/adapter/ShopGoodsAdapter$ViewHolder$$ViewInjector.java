/*
 * Binds the views of one ShopGoodsAdapter row to the fields of its ViewHolder, and clears them
 * again. The ViewHolder constructor calls ButterKnife.inject(this, view), which leads to inject
 * with that row view as source. Each field is looked up by its resource id and then cast to the
 * field's declared type. findRequiredView fails at once if the id is missing from the inflated
 * layout, so the layout and these ids must stay in step.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class ShopGoodsAdapter$ViewHolder$$ViewInjector<T extends ShopGoodsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The quoted "field '...'" strings are used only to describe which field failed when a view is
   * missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field '_title'");
    target._title = finder.castView(view, R.id.adapter_main_item_tx_title, "field '_title'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field '_price'");
    target._price = finder.castView(view, R.id.adapter_main_item_tx_price, "field '_price'");
    view = finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field '_site'");
    target._site = finder.castView(view, R.id.tv_adapter_main_item_site, "field '_site'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_good, "field '_good'");
    target._good = finder.castView(view, R.id.adapter_main_item_tx_good, "field '_good'");
    view = finder.findRequiredView(source, R.id.tv_adapter_main_item_time, "field '_time'");
    target._time = finder.castView(view, R.id.tv_adapter_main_item_time, "field '_time'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_comment, "field '_comment'");
    target._comment = finder.castView(view, R.id.adapter_main_item_tx_comment, "field '_comment'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_img, "field '_img'");
    target._img = finder.castView(view, R.id.adapter_main_item_img, "field '_img'");
    // _topIco is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.top_ico, "field '_topIco'");
    target._topIco = view;
    view = finder.findRequiredView(source, R.id.red, "field 'red'");
    target.red = finder.castView(view, R.id.red, "field 'red'");
    view = finder.findRequiredView(source, R.id.tv_adapter_flag, "field '_tv_flag'");
    target._tv_flag = finder.castView(view, R.id.tv_adapter_flag, "field '_tv_flag'");
  }

  /**
   * Sets every field filled by inject back to null so the holder no longer holds the row's views.
   */
  @Override public void reset(T target) {
    target._title = null;
    target._price = null;
    target._site = null;
    target._good = null;
    target._time = null;
    target._comment = null;
    target._img = null;
    target._topIco = null;
    target.red = null;
    target._tv_flag = null;
  }
}
