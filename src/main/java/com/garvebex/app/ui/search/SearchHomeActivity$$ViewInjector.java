/*
 * Binds the views with ids search_tab and search_home_pager from the activity's layout into the
 * target's tabLayout and viewPager fields. ButterKnife's findRequiredView fails if either view is
 * absent. reset clears both fields so the target no longer holds them.
 */
package com.garvebex.app.ui.search;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;

public class SearchHomeActivity$$ViewInjector<T extends com.garvebex.app.ui.search.SearchHomeActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.search_tab, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.search_tab, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.search_home_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.search_home_pager, "field 'viewPager'");
    }

    @Override
    public void reset(T target) {

        target.tabLayout = null;
        target.viewPager = null;
    }
}
