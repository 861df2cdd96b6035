/*
 * Binds the five views of a commodity list row into CommodityAdapter.ViewHolder. inject finds each
 * required view by its id in the source and casts it into the matching holder field. reset sets
 * the same five fields back to null.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class CommodityAdapter$ViewHolder$$ViewInjector<T extends CommodityAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup, so each result is cast into its field
        // before the next findRequiredView call overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.img_cover, "field 'cover'");
        target.cover = finder.castView(view, R.id.img_cover, "field 'cover'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
        target.title = finder.castView(view, R.id.tv_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
        target.price = finder.castView(view, R.id.tv_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.tv_people, "field 'people'");
        target.people = finder.castView(view, R.id.tv_people, "field 'people'");
        view = finder.findRequiredView(source, R.id.add_to_goodscar, "field 'addToGoodsCar'");
        target.addToGoodsCar = finder.castView(view, R.id.add_to_goodscar, "field 'addToGoodsCar'");
    }

    /**
     * After this runs, the holder keeps no view references until inject is called again.
     */
    @Override public void reset(T target) {
        target.cover = null;
        target.title = null;
        target.price = null;
        target.people = null;
        target.addToGoodsCar = null;
    }
}
