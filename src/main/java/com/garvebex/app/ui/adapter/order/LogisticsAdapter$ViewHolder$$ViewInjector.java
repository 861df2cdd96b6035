/*
 * Fills the four view fields of a logistics row holder by looking up each resource id in the given
 * source and casting the result to the field's type. The quoted field name is the description
 * Finder uses when it reports a required view that cannot be found. reset sets the same four
 * fields back to null.
 */
package com.garvebex.app.ui.adapter.order;

import android.view.View;

import butterknife.ButterKnife;

public class LogisticsAdapter$ViewHolder$$ViewInjector<T extends LogisticsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.icon = (android.widget.ImageView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.icon_img, "field 'icon'"), com.garvebex.app.R.id.icon_img, "field 'icon'");
    target.addressName = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.logistics_tv_name, "field 'addressName'"), com.garvebex.app.R.id.logistics_tv_name, "field 'addressName'");
    target.time = (android.widget.TextView) finder.castView(view = finder.findRequiredView(source, com.garvebex.app.R.id.logistics_tv_time, "field 'time'"), com.garvebex.app.R.id.logistics_tv_time, "field 'time'");
    // The viewline field is a plain View, so the lookup result is assigned directly with no
    // castView step.
    target.viewline = (android.view.View) finder.findRequiredView(source, com.garvebex.app.R.id.view_line, "field 'viewline'");
  }

  /**
   * Clearing every field lets the holder drop its references to the row's views once it is
   * unbound.
   */
  @Override public void reset(T target) {
    target.icon = null;
    target.addressName = null;
    target.time = null;
    target.viewline = null;
  }
}
