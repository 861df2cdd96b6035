/*
 * Binds the category icon and name views of a ShopAdapter row holder by id, casting them to
 * ImageView and TextView, and reset nulls both again. The ViewHolder's ButterKnife.inject call
 * reaches this injector through the holder's class.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class ShopAdapter$ViewHolder$$ViewInjector<T extends ShopAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_adapter_cat, "field '_ic'");
        target._ic = (ImageView) finder.castView(view, R.id.iv_adapter_cat, "field '_ic'");
        view = finder.findRequiredView(source, R.id.tv_adapter_cat, "field '_tv'");
        target._tv = (TextView) finder.castView(view, R.id.tv_adapter_cat, "field '_tv'");
    }

    @Override public void reset(T target) {
        target._ic = null;
        target._tv = null;
    }
}
