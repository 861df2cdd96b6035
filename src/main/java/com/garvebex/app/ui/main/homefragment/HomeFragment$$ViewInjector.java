/*
 * Binds the home screen's views and click handlers for HomeFragment through ButterKnife. inject
 * looks up each required view in the given source by resource id, casts it to the type of the
 * target field, and assigns it. It then attaches debounced click listeners that all forward to the
 * target's single onClick. Finally it gathers three layouts into the target's view list. reset
 * clears those fields again so the target no longer holds the views.
 */
package com.garvebex.app.ui.main.homefragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class HomeFragment$$ViewInjector<T extends com.garvebex.app.ui.main.homefragment.HomeFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If an id is absent from source, findRequiredView fails and its error message carries the
        // quoted description. The layout must therefore contain every id used here.
        view = finder.findRequiredView(source, R.id.home_pager, "field 'mViewPager'");
        // castView converts the found view to the declared type of the field. A layout element of
        // a different type fails here, not later inside the fragment.
        target.mViewPager = finder.castView(view, R.id.home_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.home_tab, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.home_tab, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.home_tab_copy, "field 'tabLayout_copy'");
        target.tabLayout_copy = finder.castView(view, R.id.home_tab_copy, "field 'tabLayout_copy'");
        view = finder.findRequiredView(source, R.id.tit, "field 'mLinLay'");
        target.mLinLay = finder.castView(view, R.id.tit, "field 'mLinLay'");
        view = finder.findRequiredView(source, R.id.mScroll, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.mScroll, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.hot_word, "field 'hotWord'");
        target.hotWord = finder.castView(view, R.id.hot_word, "field 'hotWord'");
        view = finder.findRequiredView(source, R.id.homeBanner_copy, "field 'banner'");
        target.banner = finder.castView(view, R.id.homeBanner_copy, "field 'banner'");
        view = finder.findRequiredView(source, R.id.hed_lin, "field 'hedLin'");
        target.hedLin = finder.castView(view, R.id.hed_lin, "field 'hedLin'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
        target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
        view = finder.findRequiredView(source, R.id.banner_lin, "field 'bannerLin'");
        target.bannerLin = finder.castView(view, R.id.banner_lin, "field 'bannerLin'");
        view = finder.findRequiredView(source, R.id.layout_filter, "method 'onClick'");
        // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst
        // of taps reaches onClick once. The four other clickable ids below repeat the same
        // pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_subscription, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The two area ids are bound only for clicks and have no field in the fragment. onClick
        // tells them apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.depreciate_area, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.spot_goods_area, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The filter, search and subscription layouts are looked up a second time here. The same
        // views are both click targets above and members of this list.
        target.view = ButterKnife.Finder.listOf(
            (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_filter, "field 'view'"), 
            (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_search, "field 'view'"), 
            (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_subscription, "field 'view'"));
    }

    /**
     * Only fields are cleared. The click listeners set in inject stay attached to their views.
     */
    @Override public void reset(T target) {
        target.mViewPager = null;
        target.tabLayout = null;
        target.tabLayout_copy = null;
        target.mLinLay = null;
        target.mScrollView = null;
        target.hotWord = null;
        target.banner = null;
        target.hedLin = null;
        target.refresh = null;
        target.bannerLin = null;
        target.view = null;
    }
}
