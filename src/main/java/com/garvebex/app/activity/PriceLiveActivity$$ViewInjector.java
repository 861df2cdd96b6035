/*
 * Binds the tab bar and pager views from the activity's layout onto its package-visible fields,
 * and clears them again. inject finds each view by id and casts it to the field's type. reset
 * nulls both fields.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.support.view.ViewPagerSlide;

public class PriceLiveActivity$$ViewInjector<T extends PriceLiveActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View tabView;
        // The description string names the field in the error ButterKnife reports when this id is
        // missing from the layout.
        tabView = finder.findRequiredView(source, R.id.price_live_tab, "field 'tabLayout'");
        target.tabLayout = (SlidingTabLayout) finder.castView(tabView, R.id.price_live_tab, "field 'tabLayout'");
        View viewPagerView;
        viewPagerView = finder.findRequiredView(source, R.id.price_live_viewpager, "field 'mViewPager'");
        target.mViewPager = (ViewPagerSlide) finder.castView(viewPagerView, R.id.price_live_viewpager, "field 'mViewPager'");
    }
    
    @Override public void reset(T target) {
        target.tabLayout = null;
        target.mViewPager = null;
    }
}
