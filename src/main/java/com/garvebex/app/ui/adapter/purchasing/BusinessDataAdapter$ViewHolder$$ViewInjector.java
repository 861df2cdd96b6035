/*
 * Binds each view field of BusinessDataAdapter.ViewHolder to its view in an inflated item layout,
 * and clears those bindings again. inject finds every required id in the source through the
 * ButterKnife finder and casts the view to the field's declared type. reset nulls the same eleven
 * fields.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class BusinessDataAdapter$ViewHolder$$ViewInjector<T extends BusinessDataAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws, naming the quoted field in its message, when an id is missing from
     * the inflated layout, so every id listed here must exist in the item layout. castView then
     * converts the found view to the field's type, ImageView or TextView, and a type mismatch
     * fails here rather than later when the field is used.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        target.cover = finder.castView(finder.findRequiredView(
                source, R.id.img_cover, "field 'cover'")
                , R.id.img_cover, "field 'cover'");
        target.textViewIcon = finder.castView(finder.findRequiredView(
                source, R.id.top_icon, "field 'textViewIcon'")
                , R.id.top_icon, "field 'textViewIcon'");
        target.title = finder.castView(finder.findRequiredView(
                source, R.id.tv_title, "field 'title'")
                , R.id.tv_title, "field 'title'");
        target.price = finder.castView(finder.findRequiredView(
                source, R.id.tv_price, "field 'price'")
                , R.id.tv_price, "field 'price'");
        target.tv_name = finder.castView(finder.findRequiredView(
                source, R.id.tv_name, "field 'tv_name'")
                , R.id.tv_name, "field 'tv_name'");
        target.tv_time = finder.castView(finder.findRequiredView(
                source, R.id.tv_item_time, "field 'tv_time'")
                , R.id.tv_item_time, "field 'tv_time'");
        target.textViewMode = finder.castView(finder.findRequiredView(
                source, R.id.tv_name_mode, "field 'textViewMode'")
                , R.id.tv_name_mode, "field 'textViewMode'");
        target.tv_single = finder.castView(finder.findRequiredView(
                source, R.id.tv_single, "field 'tv_single'")
                , R.id.tv_single, "field 'tv_single'");
        target.tv_xianhuo = finder.castView(finder.findRequiredView(
                source, R.id.xianhuo_icon, "field 'tv_xianhuo'")
                , R.id.xianhuo_icon, "field 'tv_xianhuo'");
        target.timeout_icon = finder.castView(finder.findRequiredView(
                source, R.id.timeout_icon, "field 'timeout_icon'")
                , R.id.timeout_icon, "field 'timeout_icon'");
        target.addToGoodsCar = finder.castView(finder.findRequiredView(
                source, R.id.add_to_goodscar, "field 'addToGoodsCar'")
                , R.id.add_to_goodscar, "field 'addToGoodsCar'");
    }

    /**
     * Nulls exactly the fields that inject assigned, so the holder drops its references to the
     * views. A field added to inject needs a matching line here.
     */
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
        target.tv_xianhuo = null;
        target.timeout_icon = null;
        target.addToGoodsCar = null;
    }
}
