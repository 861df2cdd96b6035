/*
 * Wires the gift cell holder to its four views: the cell container, the check mark, the image and
 * the name. inject finds each by id, casts it to its field type and stores it. reset nulls the
 * four fields. The holder constructor calls ButterKnife.inject, so these are set before bindData
 * resizes the container and fills the rest.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class GiftAdapter$GiftHolder$$ViewInjector<T extends GiftAdapter.GiftHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.params_layout, "field 'paramsLayout'");
    target.paramsLayout = (LinearLayout) finder.castView(view, R.id.params_layout, "field 'paramsLayout'");
    view = finder.findRequiredView(source, R.id.gift_goods_check, "field 'giftCheck'");
    target.giftCheck = (ImageView) finder.castView(view, R.id.gift_goods_check, "field 'giftCheck'");
    view = finder.findRequiredView(source, R.id.gift_goods_img, "field 'giftImage'");
    target.giftImage = (ImageView) finder.castView(view, R.id.gift_goods_img, "field 'giftImage'");
    view = finder.findRequiredView(source, R.id.gift_goods_name, "field 'giftName'");
    target.giftName = (TextView) finder.castView(view, R.id.gift_goods_name, "field 'giftName'");
  }

  /**
   * After reset the holder no longer references any of its views.
   */
  @Override public void reset(T target) {
    target.paramsLayout = null;
    target.giftCheck = null;
    target.giftImage = null;
    target.giftName = null;
  }
}
