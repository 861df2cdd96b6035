/*
 * Connects the six view fields of MyOriginalDraftAdapter.ItemHolder to their views using
 * ButterKnife's Finder. inject finds each layout id inside source with findRequiredView and casts
 * the view to the field's type. reset clears the same six fields to null, so the holder releases
 * its references to the row's views.
 */
package com.garvebex.app.ui.adapter.original;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class MyOriginalDraftAdapter$ItemHolder$$ViewInjector<T extends MyOriginalDraftAdapter.ItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing under source, and the quoted field name labels
    // that error message.
    view = finder.findRequiredView(source, R.id.img_cover, "field '_img'");
    target._img = finder.castView(view, R.id.img_cover, "field '_img'");
    view = finder.findRequiredView(source, R.id.tv_title, "field '_title'");
    target._title = finder.castView(view, R.id.tv_title, "field '_title'");
    view = finder.findRequiredView(source, R.id.tv_item_time, "field '_time'");
    target._time = finder.castView(view, R.id.tv_item_time, "field '_time'");
    view = finder.findRequiredView(source, R.id.tv_item_source, "field '_souce'");
    target._souce = finder.castView(view, R.id.tv_item_source, "field '_souce'");
    view = finder.findRequiredView(source, R.id.tv_item_status, "field '_tv_status'");
    target._tv_status = finder.castView(view, R.id.tv_item_status, "field '_tv_status'");
    view = finder.findRequiredView(source, R.id.original_playing, "field 'viewPlay'");
    target.viewPlay = finder.castView(view, R.id.original_playing, "field 'viewPlay'");
  }

  @Override public void reset(T target) {
    // Each field assigned by inject is nulled here.
    target._img = null;
    target._title = null;
    target._time = null;
    target._souce = null;
    target._tv_status = null;
    target.viewPlay = null;
  }
}
