/*
 * Shows a ranking screen with three tabs, one for each RankListFragment, with types 1, 2 and 3.
 * The fragments are placed in a ViewPager through a simple list-backed pager adapter. The
 * TabLayout is linked to the pager, and the tab texts are filled in afterwards from titles.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BasePullToRefreshActivity {
    @InjectView(R.id.fragment_content)
    ViewPager fViewPager;
    @InjectView(R.id.tab_FindFragment_title)
    TabLayout tab;

    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private final String[] titles = {"优惠券", "国内", "海淘"};
    private MyFragmentAdapter myAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.rank_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Injection must run before initView, which uses fViewPager and tab right away.
        ButterKnife.inject(this);
        setActionBar("排行榜");
        initView();
    }

    private void initView() {
        fragmentList.add(new RankListFragment(1));
        fragmentList.add(new RankListFragment(2));
        fragmentList.add(new RankListFragment(3));
        myAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // With three pages, a limit of 3 keeps every page loaded, so switching tabs does not
        // recreate the fragments.
        fViewPager.setOffscreenPageLimit(3);
        fViewPager.setAdapter(myAdapter);
        tab.setTabMode(TabLayout.MODE_FIXED);
        tab.setupWithViewPager(fViewPager);
        // setupWithViewPager builds the tabs from the adapter's page titles, and MyFragmentAdapter
        // does not supply any, so the texts are set here afterwards. titles has three entries,
        // which matches the three fragments added above.
        for (int i = 0; i < tab.getTabCount(); i++) {
            tab.getTabAt(i).setText(titles[i]);
        }
    }

    /**
     * Holds the same list instance as fragmentList. Page count and order follow that list.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
