/*
 * Binds each view field of a DaigouClassfyAdapter row holder to its view in the row layout, and
 * clears those fields again. inject looks up each required view by resource id through the finder
 * and casts it to the field's type; reset nulls the same eleven fields.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class DaigouClassfyAdapter$ViewHolder$$ViewInjector<T extends DaigouClassfyAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view under source, and castView
   * converts it to the field's declared type. The quoted string names the field and appears in the
   * error when the id is absent from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.img_cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.top_icon, "field 'textViewIcon'");
    target.textViewIcon = finder.castView(view, R.id.top_icon, "field 'textViewIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    // The field tv_time is bound from the id tv_item_time, so the field name and the id differ
    // here; the adapter hides this view on every bind.
    view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_item_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_name_mode, "field 'textViewMode'");
    target.textViewMode = finder.castView(view, R.id.tv_name_mode, "field 'textViewMode'");
    view = finder.findRequiredView(source, R.id.tv_single, "field 'tv_single'");
    target.tv_single = finder.castView(view, R.id.tv_single, "field 'tv_single'");
    view = finder.findRequiredView(source, R.id.xianhuo_icon, "field 'tv_xianhuo'");
    target.tv_xianhuo = finder.castView(view, R.id.xianhuo_icon, "field 'tv_xianhuo'");
    view = finder.findRequiredView(source, R.id.add_to_goodscar, "field 'img_addToGoodsCar'");
    target.img_addToGoodsCar = finder.castView(view, R.id.add_to_goodscar, "field 'img_addToGoodsCar'");
    view = finder.findRequiredView(source, R.id.timeout_icon, "field 'timeout_icon'");
    target.timeout_icon = finder.castView(view, R.id.timeout_icon, "field 'timeout_icon'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the holder keeps no references to the row's
   * views afterwards.
   */
  @Override public void reset(T target) {
    target.cover = null;
    target.textViewIcon = null;
    target.title = null;
    target.price = null;
    target.tv_name = null;
    target.tv_time = null;
    target.textViewMode = null;
    target.tv_single = null;
    target.tv_xianhuo = null;
    target.img_addToGoodsCar = null;
    target.timeout_icon = null;
  }
}
