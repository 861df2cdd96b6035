/*
 * Binds the search screen's keyword field, two clickable containers, list, swipe-refresh
 * container, empty-data layout and hot-word area into the target's fields by id. It routes clicks
 * on the two containers to the target's onClick. reset nulls the fields but leaves the click
 * listeners set on the views.
 */
package com.garvebex.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.FlowLayout;

public class DaigouSerarchActivity$$ViewInjector<T extends com.garvebex.app.activity.DaigouSerarchActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup throws if the id is missing from the layout, and castView throws on
        // a type mismatch.
        target.kwEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.kw_edit, "field 'kwEdit'"), R.id.kw_edit, "field 'kwEdit'");
        View view;
        // One lookup both fills the field and receives the click listener; the debouncing wrapper
        // filters rapid repeat clicks before passing the clicked view to onClick, which switches
        // on its id.
        view = (View) finder.findRequiredView(source, R.id.search_rela, "field 'searchRela' and method 'onClick'");
        target.searchRela = (RelativeLayout) finder.castView(view, R.id.search_rela, "field 'searchRela'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.back_rel, "field 'backRel' and method 'onClick'");
        target.backRel = (RelativeLayout) finder.castView(view, R.id.back_rel, "field 'backRel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mSwipFresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipFresh, "field 'mSwipFresh'"), R.id.mSwipFresh, "field 'mSwipFresh'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecycler, "field 'recyclerView'"), R.id.mRecycler, "field 'recyclerView'");
        target.nodataView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_nodata, "field 'nodataView'"), R.id.layout_nodata, "field 'nodataView'");
        // hotArea is declared as a plain View, so it is stored without a castView type check.
        target.hotArea = (View) finder.findRequiredView(source, R.id.hot_area, "field 'hotArea'");
        target.hotLayout = (FlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.hot_ly, "field 'hotLayout'"), R.id.hot_ly, "field 'hotLayout'");
    }

    @Override
    public void reset(T target) {
        target.kwEdit = null;
        target.searchRela = null;
        target.backRel = null;
        target.mSwipFresh = null;
        target.recyclerView = null;
        target.nodataView = null;
        target.hotArea = null;
        target.hotLayout = null;
    }
}
