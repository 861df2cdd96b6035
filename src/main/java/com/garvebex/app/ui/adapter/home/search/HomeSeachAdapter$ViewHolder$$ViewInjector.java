/*
 * Binds each view of one search-result row to the matching field of a HomeSeachAdapter.ViewHolder,
 * and later clears those fields again. inject looks up each id under the given source through
 * ButterKnife's Finder, casts the view to the field's widget type and assigns it. reset sets the
 * same thirteen fields back to null. ButterKnife.inject, called from the ViewHolder constructor,
 * drives inject, and reset is the reverse step.
 */
package com.garvebex.app.ui.adapter.home.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

/**
 * The type bound lets one injector serve the holder or any subclass of it, since only the declared
 * fields are touched.
 */
public class HomeSeachAdapter$ViewHolder$$ViewInjector<T extends HomeSeachAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a row layout missing any of these ids makes injection
     * fail instead of leaving a null field. castView also fails if the view is not of the field's
     * type. The quoted field name appears only in that failure message.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.no_data, "field 'layoutNoData'");
        target.layoutNoData = (RelativeLayout) finder.castView(view, R.id.no_data, "field 'layoutNoData'");
        view = finder.findRequiredView(source, R.id.head_itme_title, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.head_itme_title, "field 'textView'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.adapter_main_item_tx_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_price, "field 'price'");
        target.price = (TextView) finder.castView(view, R.id.adapter_main_item_tx_price, "field 'price'");
        view = finder.findRequiredView(source, R.id.tv_adapter_main_item_site, "field 'site'");
        target.site = (TextView) finder.castView(view, R.id.tv_adapter_main_item_site, "field 'site'");
        view = finder.findRequiredView(source, R.id.layout_voucher, "field 'layout'");
        target.layout = (LinearLayout) finder.castView(view, R.id.layout_voucher, "field 'layout'");
        view = finder.findRequiredView(source, R.id.voucher_tx_coupon_price, "field 'voucher'");
        target.voucher = (TextView) finder.castView(view, R.id.voucher_tx_coupon_price, "field 'voucher'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_img, "field 'img'");
        target.img = (ImageView) finder.castView(view, R.id.adapter_main_item_img, "field 'img'");
        view = finder.findRequiredView(source, R.id.top_icon, "field 'topIco'");
        target.topIco = (TextView) finder.castView(view, R.id.top_icon, "field 'topIco'");
        view = finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
        target.layoutComment = (LinearLayout) finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_time, "field 'tv_time'");
        target.tv_time = (TextView) finder.castView(view, R.id.adapter_main_item_tx_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.adapter_main_item_tx_comment, "field 'comment'");
        target.comment = (TextView) finder.castView(view, R.id.adapter_main_item_tx_comment, "field 'comment'");
        view = finder.findRequiredView(source, R.id.timeout_icon, "field 'timeout_icon'");
        target.timeout_icon = (ImageView) finder.castView(view, R.id.timeout_icon, "field 'timeout_icon'");
    }

    /**
     * Drops each view reference set in inject, so the holder no longer points at the row's views
     * after reset.
     */
    @Override public void reset(T target) {
        target.layoutNoData = null;
        target.textView = null;
        target.title = null;
        target.price = null;
        target.site = null;
        target.layout = null;
        target.voucher = null;
        target.img = null;
        target.topIco = null;
        target.layoutComment = null;
        target.tv_time = null;
        target.comment = null;
        target.timeout_icon = null;
    }
}
