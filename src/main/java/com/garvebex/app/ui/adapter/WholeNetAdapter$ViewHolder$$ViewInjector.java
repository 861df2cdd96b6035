/*
 * Binds the seven views of one list row in WholeNetAdapter.ViewHolder. inject finds each required
 * view by id, casts it (one RoundedImageView, six TextViews) and assigns it to the holder. reset
 * sets the same fields back to null. The holder's constructor calls ButterKnife.inject, so row
 * binding can rely on every field being set. The quoted string passed with each lookup names the
 * field in the failure message when an id is missing or the view has another type.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class WholeNetAdapter$ViewHolder$$ViewInjector<T extends WholeNetAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.prefrent_img, "field 'prefrentImg'");
        target.prefrentImg = (RoundedImageView) finder.castView(view, R.id.prefrent_img, "field 'prefrentImg'");
        view = finder.findRequiredView(source, R.id.prefrent_title, "field 'prefrentTitle'");
        target.prefrentTitle = (TextView) finder.castView(view, R.id.prefrent_title, "field 'prefrentTitle'");
        // The field is spelled prefrentActivieprice while the id is prefrent_activeprice. Renaming
        // either one means changing the holder declaration and this line together.
        view = finder.findRequiredView(source, R.id.prefrent_activeprice, "field 'prefrentActivieprice'");
        target.prefrentActivieprice = (TextView) finder.castView(view, R.id.prefrent_activeprice, "field 'prefrentActivieprice'");
        view = finder.findRequiredView(source, R.id.prefrent_proprice, "field 'prefrentProprice'");
        target.prefrentProprice = (TextView) finder.castView(view, R.id.prefrent_proprice, "field 'prefrentProprice'");
        view = finder.findRequiredView(source, R.id.prefrent_denomination, "field 'prefrentDenomination'");
        target.prefrentDenomination = (TextView) finder.castView(view, R.id.prefrent_denomination, "field 'prefrentDenomination'");
        view = finder.findRequiredView(source, R.id.site_name, "field 'siteName'");
        target.siteName = (TextView) finder.castView(view, R.id.site_name, "field 'siteName'");
        view = finder.findRequiredView(source, R.id.prefrent_salenum, "field 'prefrentSaleNum'");
        target.prefrentSaleNum = (TextView) finder.castView(view, R.id.prefrent_salenum, "field 'prefrentSaleNum'");
    }

    /**
     * After reset the holder keeps no view references, so binding a row would throw on the null
     * fields until inject runs again.
     */
    @Override public void reset(T target) {
        target.prefrentImg = null;
        target.prefrentTitle = null;
        target.prefrentActivieprice = null;
        target.prefrentProprice = null;
        target.prefrentDenomination = null;
        target.siteName = null;
        target.prefrentSaleNum = null;
    }
}
