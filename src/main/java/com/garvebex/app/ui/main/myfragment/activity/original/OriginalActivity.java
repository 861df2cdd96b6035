/*
 * Shows two list pages in a pager that is driven by a tab strip, using the shared tab-and-pager
 * layout. onCreate sets the title and then builds the pages. The injected tabLayout and mPager are
 * used in intiTab, so they must already be bound when super.onCreate returns.
 */
package com.garvebex.app.ui.main.myfragment.activity.original;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.MyPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.original.fragment.PublishedFragment;
import com.garvebex.app.ui.main.myfragment.activity.original.fragment.ReleasedFragment;

import java.util.ArrayList;

public class OriginalActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.common_tab)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.common_pager)
    ViewPagerSlide mPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("我的原创");
        intiTab();
    }

    private void intiTab() {

        // The pages are matched to the strings in my_original_tab_text by index. The first title
        // labels PublishedFragment and the second labels ReleasedFragment, so the list order and
        // the array order must stay the same.
        fragments.add(new PublishedFragment());
        fragments.add(new ReleasedFragment());

        String[] title = getResources().getStringArray(R.array.my_original_tab_text);

        mPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, title));
        // The offscreen limit equals the page count, which is 2 here. Both pages therefore stay
        // alive, and switching tabs does not recreate a page or make it run its first load again.
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.setNoScroll(true);

        // The tabs are built from the pager's adapter titles, so the adapter must be set before
        // this call.
        tabLayout.setViewPager(mPager);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common_tablayout;
    }
}
