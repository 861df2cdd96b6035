/*
 * Binds the six views of a related-goods row into AdviceGoodsAdapter.ViewHolder when
 * ButterKnife.inject runs, and nulls them in reset. AdviceGoodsAdapter builds this holder from
 * both of its row layouts, so each lookup here needs its id in both.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AdviceGoodsAdapter$ViewHolder$$ViewInjector<T extends AdviceGoodsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description names the field in the error raised when the id is missing.
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field '_title'");
        target._title = (TextView) finder.castView(view, R.id.adapter_main_item_tx_title, "field '_title'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field '_price'");
        target._price = (TextView) finder.castView(view, R.id.adapter_main_item_tx_price, "field '_price'");
        view = finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field '_site'");
        target._site = (TextView) finder.castView(view, R.id.tv_adapter_main_item_site, "field '_site'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_good, "field '_good'");
        target._good = (TextView) finder.castView(view, R.id.adapter_main_item_tx_good, "field '_good'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_img, "field '_img'");
        target._img = (ImageView) finder.castView(view, R.id.adapter_main_item_img, "field '_img'");
        // The divider is kept as a plain View because only its visibility is changed.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
    }

    @Override public void reset(T target) {
        // Clearing the fields releases the row's views from the holder.
        target._title = null;
        target._price = null;
        target._site = null;
        target._good = null;
        target._img = null;
        target.divider = null;
    }
}
