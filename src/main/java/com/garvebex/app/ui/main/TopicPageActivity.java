/*
 * Hosts nine TopicListFragment pages in a ViewPager with a scrollable TabLayout. Each page is
 * fixed to one category code and labelled from titles at the same index. onCreate turns off swipe,
 * injects the views, sets the title and then builds the pages. The tab labels depend on
 * fragmentList and titles having the same length.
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

public class TopicPageActivity extends BasePullToRefreshActivity {


    @InjectView(R.id.fragment_content)
    ViewPager fViewPager;
    @InjectView(R.id.tab_FindFragment_title)
    TabLayout tab;
    private MyFragmentAdapter myAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Index i labels the page at index i in fragmentList, so both lists must keep the same order
     * and length of nine.
     */
    private final String[] titles=new String[]{"美妆","女装","鞋包","家居","数码","男装","母婴","食品","家装"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        // Must run before initView, which uses fViewPager and tab; both stay null until this call.
        ButterKnife.inject(this);
        setActionBar("专题");
        initView();
        initData();
    }
    private void initView() {

        // The order of the codes sets the tab order: for example, position 6 gets code 4 and the
        // seventh title.
        fragmentList.add(new TopicListFragment(2));
        fragmentList.add(new TopicListFragment(5));
        fragmentList.add(new TopicListFragment(6));
        fragmentList.add(new TopicListFragment(7));
        fragmentList.add(new TopicListFragment(8));
        fragmentList.add(new TopicListFragment(9));
        fragmentList.add(new TopicListFragment(4));
        fragmentList.add(new TopicListFragment(11));
        fragmentList.add(new TopicListFragment(12));

        myAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragmentList);
        // Keeps up to five pages on each side alive, so pages that already loaded redraw instead
        // of being rebuilt.
        fViewPager.setOffscreenPageLimit(5);
        fViewPager.setAdapter(myAdapter);
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tab.setupWithViewPager(fViewPager);
        // setupWithViewPager makes one tab per adapter page, nine here; a tenth fragment without a
        // tenth title would index past the end of titles.
        for (int i = 0; i <tab.getTabCount();i++){

            tab.getTabAt(i).setText(titles[i]);
        }
    }

    private void initData() {

    }
    @Override
    protected int getLayoutResource() {
        return R.layout.topic_page;
    }
    // 自定义一个适配器
    class MyFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Holds the same list object the activity built, not a copy.
         */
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
