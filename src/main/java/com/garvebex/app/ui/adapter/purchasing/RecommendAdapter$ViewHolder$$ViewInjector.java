/*
 * Populates a RecommendAdapter row holder: inject looks up eight required views by id, casts each
 * to ImageView or TextView and stores it in the holder, and reset nulls all eight so the holder
 * drops its views.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class RecommendAdapter$ViewHolder$$ViewInjector<T extends RecommendAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted field text when the inflated layout lacks that id, so
        // a layout change must keep all eight ids.
        view = finder.findRequiredView(source, R.id.img_cover, "field 'cover'");
        target.cover = (ImageView) finder.castView(view, R.id.img_cover, "field 'cover'");
        // textViewIcon is bound to R.id.top_icon; field names and ids differ for several views, so
        // rename them in pairs.
        view = finder.findRequiredView(source, R.id.top_icon, "field 'textViewIcon'");
        target.textViewIcon = (TextView) finder.castView(view, R.id.top_icon, "field 'textViewIcon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.tv_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // The field tv_time is bound to R.id.tv_item_time, not to an id named after the field.
        view = finder.findRequiredView(source, R.id.tv_item_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.tv_item_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_name_mode, "field 'textViewMode'");
        target.textViewMode = (TextView) finder.castView(view, R.id.tv_name_mode, "field 'textViewMode'");
        view = finder.findRequiredView(source, R.id.tv_single, "field 'tv_single'");
        target.tv_single = (TextView) finder.castView(view, R.id.tv_single, "field 'tv_single'");
    }

    @Override
    public void reset(T target) {
        target.cover = null;
        target.textViewIcon = null;
        target.title = null;
        target.price = null;
        target.tv_name = null;
        target.tv_time = null;
        target.textViewMode = null;
        target.tv_single = null;
    }
}
