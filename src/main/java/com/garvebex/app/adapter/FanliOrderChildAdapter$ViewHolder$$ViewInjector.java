/*
 * Fills the goods row holder. inject finds the image and two text views by id in the row, casts
 * each to its field type and assigns it. reset nulls all three fields. ButterKnife.inject in the
 * holder constructor calls inject before the holder is used.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class FanliOrderChildAdapter$ViewHolder$$ViewInjector<T extends FanliOrderChildAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing, findRequiredView fails and its message carries the quoted field name.
    view = finder.findRequiredView(source, R.id.fanli_goods_img, "field 'fanliGoodsImg'");
    target.fanliGoodsImg = (ImageView) finder.castView(view, R.id.fanli_goods_img, "field 'fanliGoodsImg'");
    view = finder.findRequiredView(source, R.id.fanli_goods_title, "field 'fanliGoodsTitle'");
    target.fanliGoodsTitle = (TextView) finder.castView(view, R.id.fanli_goods_title, "field 'fanliGoodsTitle'");
    view = finder.findRequiredView(source, R.id.fanli_goods_state, "field 'fanliGoodsState'");
    target.fanliGoodsState = (TextView) finder.castView(view, R.id.fanli_goods_state, "field 'fanliGoodsState'");
  }

  @Override public void reset(T target) {
    target.fanliGoodsImg = null;
    target.fanliGoodsTitle = null;
    target.fanliGoodsState = null;
  }
}
