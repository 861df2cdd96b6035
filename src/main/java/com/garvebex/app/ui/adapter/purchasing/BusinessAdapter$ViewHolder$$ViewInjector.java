/*
 * Binds a BusinessAdapter row holder to its layout: inject looks up each required view by id and
 * casts it into the holder field, and reset clears those fields.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class BusinessAdapter$ViewHolder$$ViewInjector<T extends BusinessAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.business_img, "field 'businessImg'");
        target.businessImg = (ImageView) finder.castView(view, R.id.business_img, "field 'businessImg'");
        view = finder.findRequiredView(source, R.id.business_tv_name, "field 'businessName'");
        target.businessName = (TextView) finder.castView(view, R.id.business_tv_name, "field 'businessName'");
    }

    /**
     * Nulls both view references so the holder no longer keeps the row's views reachable after
     * unbinding.
     */
    @Override
    public void reset(T target) {
        target.businessImg = null;
        target.businessName = null;
    }
}
