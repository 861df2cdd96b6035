/*
 * Fills the four @InjectView fields of JdGoodsAdapter.ViewHolder for ButterKnife. inject finds
 * each required view by id under source and fails with the quoted field name when it is absent. It
 * then casts the view to the field's ImageView or TextView type. The holder's constructor triggers
 * this through ButterKnife.inject.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class JdGoodsAdapter$ViewHolder$$ViewInjector<T extends JdGoodsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_main_item_img, "field 'prefrentImg'");
    target.prefrentImg = finder.castView(view, R.id.adapter_main_item_img, "field 'prefrentImg'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field 'prefrentTitle'");
    target.prefrentTitle = finder.castView(view, R.id.adapter_main_item_tx_title, "field 'prefrentTitle'");
    view = finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field 'prefrentActivieprice'");
    target.prefrentActivieprice = finder.castView(view, R.id.adapter_main_item_tx_price, "field 'prefrentActivieprice'");
    view = finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field 'siteName'");
    target.siteName = finder.castView(view, R.id.tv_adapter_main_item_site, "field 'siteName'");
  }

  /**
   * Undoes inject, so the holder no longer references its item views.
   */
  @Override public void reset(T target) {
    target.prefrentImg = null;
    target.prefrentTitle = null;
    target.prefrentActivieprice = null;
    target.siteName = null;
  }
}
