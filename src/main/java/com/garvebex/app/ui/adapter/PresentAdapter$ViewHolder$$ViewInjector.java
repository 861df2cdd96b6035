/*
 * Binds each PresentAdapter.ViewHolder field to its view in a row layout by id, and clears them
 * again. ButterKnife.inject, called from the holder's constructor, reaches inject. It looks up
 * each id under the given source, casts the view to the field's declared type and assigns it.
 * reset nulls the same eight fields.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class PresentAdapter$ViewHolder$$ViewInjector<T extends PresentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids throws here
   * instead of leaving a null field. The quoted description names that field in the error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coupon_img, "field 'iv'");
    target.iv = finder.castView(view, R.id.coupon_img, "field 'iv'");
    view = finder.findRequiredView(source, R.id.title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.coin_num, "field 'coinNum'");
    target.coinNum = finder.castView(view, R.id.coin_num, "field 'coinNum'");
    view = finder.findRequiredView(source, R.id.coins_exchange_btn, "field 'coinsExFButton'");
    target.coinsExFButton = finder.castView(view, R.id.coins_exchange_btn, "field 'coinsExFButton'");
    view = finder.findRequiredView(source, R.id.contribution_exchange_btn, "field 'contributionExFButton'");
    target.contributionExFButton = finder.castView(view, R.id.contribution_exchange_btn, "field 'contributionExFButton'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.level, "field 'level'");
    target.level = finder.castView(view, R.id.level, "field 'level'");
    view = finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
  }

  /**
   * Clears exactly the fields that inject sets, so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.iv = null;
    target.tv_title = null;
    target.coinNum = null;
    target.coinsExFButton = null;
    target.contributionExFButton = null;
    target.date = null;
    target.level = null;
    target.type = null;
  }
}
