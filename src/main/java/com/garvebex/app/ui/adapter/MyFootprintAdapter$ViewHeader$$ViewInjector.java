/*
 * Binds the six view fields of MyFootprintAdapter.ViewHeader to views in its layout by id, in the
 * ButterKnife injector form. inject looks up each id as a required view and casts it to the
 * field's type. A missing id or a wrong view type therefore fails during injection instead of
 * later. reset sets the same six fields back to null, so the holder no longer refers to the views.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.LoopViewPager;

public class MyFootprintAdapter$ViewHeader$$ViewInjector<T extends MyFootprintAdapter.ViewHeader> implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Ids and field names differ here and for user_name and footprint_ps; the string argument
        // names the field in any error message.
        target.activie_vp = (LoopViewPager)finder.castView((View)finder.findRequiredView(source, R.id.common_vp, "field 'activie_vp'"), R.id.common_vp, "field 'activie_vp'");
        target.ll_vp = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_vp, "field 'll_vp'"), R.id.ll_vp, "field 'll_vp'");
        target.ll_banner = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'"), R.id.ll_banner, "field 'll_banner'");
        target.head = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
        target.name = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.user_name, "field 'name'"), R.id.user_name, "field 'name'");
        target.ps = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.footprint_ps, "field 'ps'"), R.id.footprint_ps, "field 'ps'");
    }

    @Override
    public void reset(T target) {
        target.activie_vp = null;
        target.ll_vp = null;
        target.ll_banner = null;
        target.head = null;
        target.name = null;
        target.ps = null;
    }
}
