/*
 * Shows the topic screen as a swipeable pager of nine TopicFragment tabs, each bound to one
 * category id, under a sliding tab strip. The tab labels come from a string-array resource. Swipe
 * handling of the base activity is switched off before super.onCreate runs. The tabs are built
 * once in onCreate, after the views have been bound.
 */
package com.garvebex.app.ui.main.homefragment.topic.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.MyPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.homefragment.topic.TopicFragment;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends BasePullToRefreshActivity{

    @InjectView(R.id.view_pager)
    ViewPagerSlide myViewPager;

    @InjectView(R.id.tab_layout)
    SlidingTabLayout tabLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        setActionBar("专题");
        intiTab();

    }

    private void intiTab(){

        // Fragment order must match the label order in topic_tab_text, because tab i shows label
        // i; the ids are not in numeric order, with 4 in the seventh place.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new TopicFragment(2));
        fragmentList.add(new TopicFragment(5));
        fragmentList.add(new TopicFragment(6));
        fragmentList.add(new TopicFragment(7));
        fragmentList.add(new TopicFragment(8));
        fragmentList.add(new TopicFragment(9));
        fragmentList.add(new TopicFragment(4));
        fragmentList.add(new TopicFragment(11));
        fragmentList.add(new TopicFragment(12));

        String[] tabText = getResources().getStringArray(R.array.topic_tab_text);
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList,tabText);

        myViewPager.setAdapter(mAdapter);
        // Keeps up to four pages on each side of the current one alive, so switching back nearby
        // does not rebuild their lists.
        myViewPager.setOffscreenPageLimit(4);
        myViewPager.setNoScroll(false);
        // Attached after the adapter is set, so the strip can read the page count and titles.
        tabLayout.setViewPager(myViewPager);

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.topic_page;
    }
}
