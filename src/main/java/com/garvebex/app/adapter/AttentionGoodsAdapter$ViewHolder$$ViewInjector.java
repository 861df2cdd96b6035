/*
 * Binds the three views of a followed-goods row to the holder's fields and clears them again.
 * inject looks up each required view by id in source and casts it to the field's type, and reset
 * sets the same three fields back to null.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AttentionGoodsAdapter$ViewHolder$$ViewInjector<T extends AttentionGoodsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the row
    // layout must define all three ids.
    view = finder.findRequiredView(source, R.id.att_goods_img, "field 'att_goods_img'");
    target.att_goods_img = (ImageView) finder.castView(view, R.id.att_goods_img, "field 'att_goods_img'");
    view = finder.findRequiredView(source, R.id.att_goods_title, "field 'att_goods_title'");
    target.att_goods_title = (TextView) finder.castView(view, R.id.att_goods_title, "field 'att_goods_title'");
    view = finder.findRequiredView(source, R.id.att_goods_price, "field 'att_goods_price'");
    target.att_goods_price = (TextView) finder.castView(view, R.id.att_goods_price, "field 'att_goods_price'");
  }

  @Override
  public void reset(T target) {
    target.att_goods_img = null;
    target.att_goods_title = null;
    target.att_goods_price = null;
  }
}
