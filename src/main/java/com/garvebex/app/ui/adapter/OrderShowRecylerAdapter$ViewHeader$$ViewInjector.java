/*
 * Binds the header views of OrderShowRecylerAdapter's ViewHeader: inject finds each view by its id
 * in the source, casts it to the field's widget type and stores it, and reset clears the same four
 * fields. inject must run before the holder reads any field.
 */
package com.garvebex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.LoopViewPager;

public class OrderShowRecylerAdapter$ViewHeader$$ViewInjector<T extends OrderShowRecylerAdapter.ViewHeader> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text when the id is missing, so a layout
        // without common_vp stops binding at this first view. The id and field names differ here.
        view = finder.findRequiredView(source, R.id.common_vp, "field 'activie_vp'");
        target.activie_vp = (LoopViewPager) finder.castView(view, R.id.common_vp, "field 'activie_vp'");
        view = finder.findRequiredView(source, R.id.ll_vp, "field 'll_vp'");
        target.ll_vp = (LinearLayout) finder.castView(view, R.id.ll_vp, "field 'll_vp'");
        view = finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'");
        target.ll_banner = (FrameLayout) finder.castView(view, R.id.ll_banner, "field 'll_banner'");
        view = finder.findRequiredView(source, R.id.user_list, "field 'usersView'");
        target.usersView = (RecyclerView) finder.castView(view, R.id.user_list, "field 'usersView'");
    }

    /**
     * Nulling each field releases the views, and any read gives null until inject runs again.
     */
    @Override public void reset(T target) {
        target.activie_vp = null;
        target.ll_vp = null;
        target.ll_banner = null;
        target.usersView = null;
    }
}
