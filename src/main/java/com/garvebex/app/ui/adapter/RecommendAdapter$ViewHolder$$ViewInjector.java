/*
 * Assigns each view field of RecommendAdapter.ViewHolder from the row layout, and clears those
 * fields again. inject finds every id with findRequiredView, which throws when the id is absent
 * and names the quoted field. It then casts the view to the field's type, except _priceArea, which
 * stays a plain View. reset sets all five fields to null so the holder no longer refers to its
 * views.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class RecommendAdapter$ViewHolder$$ViewInjector<T extends com.garvebex.app.ui.adapter.RecommendAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field '_title'");
    target._title = (TextView) finder.castView(view, R.id.adapter_main_item_tx_title, "field '_title'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field '_price'");
    target._price = (TextView) finder.castView(view, R.id.adapter_main_item_tx_price, "field '_price'");
    view = finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field '_site'");
    target._site = (TextView) finder.castView(view, R.id.tv_adapter_main_item_site, "field '_site'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_img, "field '_img'");
    target._img = (ImageView) finder.castView(view, R.id.adapter_main_item_img, "field '_img'");
    view = finder.findRequiredView(source, R.id.price_area, "field '_priceArea'");
    target._priceArea = view;
  }

  @Override public void reset(T target) {
    target._title = null;
    target._price = null;
    target._site = null;
    target._img = null;
    target._priceArea = null;
  }
}
