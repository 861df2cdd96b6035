/*
 * Fills the single type label of an order-type row and clears it in reset; findRequiredView and
 * castView throw if tv_order_type is missing or is not a TextView.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class OrderTypeAdapter$OrderHolder$$ViewInjector<T extends OrderTypeAdapter.OrderHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder  finder, T target, Object source) {

        target.orderType=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_type, "field 'orderType'"), R.id.tv_order_type, "field 'orderType'");
    }

    @Override
    public void reset(T target) {
        target.orderType=null;
    }
}
