/*
 * Binds the nine views of a PriceLiveAdapter row holder to its fields by resource id, and clears
 * them again. inject looks up each id in source through the finder and casts the view to the
 * field's declared type. reset nulls every field so the holder no longer references the row's
 * views. The holder's constructor reaches inject through ButterKnife.inject.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class PriceLiveAdapter$ViewHolder$$ViewInjector<T extends PriceLiveAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception carrying the quoted field description if the layout
    // lacks the id, so every id here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.goods_title, "field '_title'");
    // castView converts the view to the field's type (TextView, or ImageView for _img); a view of
    // another type makes it fail with the same description.
    target._title = finder.castView(view, R.id.goods_title, "field '_title'");
    view = finder.findRequiredView(source, R.id.last_price, "field 'last_price'");
    target.last_price = finder.castView(view, R.id.last_price, "field 'last_price'");
    view = finder.findRequiredView(source, R.id.activie_price, "field 'activie_price'");
    target.activie_price = finder.castView(view, R.id.activie_price, "field 'activie_price'");
    view = finder.findRequiredView(source, R.id.site_name, "field '_site'");
    target._site = finder.castView(view, R.id.site_name, "field '_site'");
    view = finder.findRequiredView(source, R.id.create_time, "field '_time'");
    target._time = finder.castView(view, R.id.create_time, "field '_time'");
    view = finder.findRequiredView(source, R.id.tag_history_low_price, "field 'tag_history_low_price'");
    target.tag_history_low_price = finder.castView(view, R.id.tag_history_low_price, "field 'tag_history_low_price'");
    view = finder.findRequiredView(source, R.id.tag_near_good_price, "field 'tag_near_good_price'");
    target.tag_near_good_price = finder.castView(view, R.id.tag_near_good_price, "field 'tag_near_good_price'");
    view = finder.findRequiredView(source, R.id.goods_img, "field '_img'");
    target._img = finder.castView(view, R.id.goods_img, "field '_img'");
    view = finder.findRequiredView(source, R.id.reduction_percent, "field 'reduction_percent'");
    target.reduction_percent = finder.castView(view, R.id.reduction_percent, "field 'reduction_percent'");
  }

  /**
   * Sets back to null the same nine fields that inject assigns; a field added to one method must
   * be added to the other.
   */
  @Override public void reset(T target) {
    target._title = null;
    target.last_price = null;
    target.activie_price = null;
    target._site = null;
    target._time = null;
    target.tag_history_low_price = null;
    target.tag_near_good_price = null;
    target._img = null;
    target.reduction_percent = null;
  }
}
