/*
 * Binds the seven views of a RankingListAdapter row holder by resource id and clears them in
 * reset. Each lookup fails with an exception naming the field when the id is missing or the view
 * has another type, so the row layout must supply all seven. inject runs from the holder's
 * constructor through ButterKnife.inject.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class RankingListAdapter$ViewHolder$$ViewInjector<T extends RankingListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field '_title'");
    target._title = finder.castView(view, R.id.adapter_main_item_tx_title, "field '_title'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field '_price'");
    target._price = finder.castView(view, R.id.adapter_main_item_tx_price, "field '_price'");
    view = finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field '_site'");
    target._site = finder.castView(view, R.id.tv_adapter_main_item_site, "field '_site'");
    view = finder.findRequiredView(source, R.id.jiedan_icon, "field 'jiedan_icon'");
    target.jiedan_icon = finder.castView(view, R.id.jiedan_icon, "field 'jiedan_icon'");
    view = finder.findRequiredView(source, R.id.purchased_num, "field 'purchased_nums'");
    target.purchased_nums = finder.castView(view, R.id.purchased_num, "field 'purchased_nums'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_img, "field '_img'");
    target._img = finder.castView(view, R.id.adapter_main_item_img, "field '_img'");
    // timeout_icon is cast to ImageView here, while jiedan_icon above is cast to TextView,
    // matching the holder's field types.
    view = finder.findRequiredView(source, R.id.timeout_icon, "field 'timeout_icon'");
    target.timeout_icon = finder.castView(view, R.id.timeout_icon, "field 'timeout_icon'");
  }

  /**
   * Nulls exactly the fields that inject sets, so the holder stops referencing the row's views.
   */
  @Override public void reset(T target) {
    target._title = null;
    target._price = null;
    target._site = null;
    target.jiedan_icon = null;
    target.purchased_nums = null;
    target._img = null;
    target.timeout_icon = null;
  }
}
