/*
 * Hosts the rebate order list as four tabbed pages. onCreate turns off swipe, sets the title and
 * calls intiTab. intiTab builds one FanliOrderFragment per title, gives them and the titles to a
 * pager adapter, and links the tab strip to the pager.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvebex.app.R;
import com.garvebex.app.fragment.FanliOrderFragment;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.purchasing.MyActivityPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利明细订单列表
 */
public class FanliOrderListActivity extends BasePullToRefreshActivity implements OnTabSelectListener {


    private static final String TAG = "FanliOrderListActivity";
    @InjectView(R.id.my_attention_tab)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.my_attention_viewpager)
    ViewPagerSlide mViewPager;
    /**
     * Titles and fragments are matched by position, so the four titles must stay in step with
     * newInstance indexes 0 to 3.
     */
    private String[] mTitles = {"全部", "待生效", "已生效", "已失效"};
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the value is already set when the base class's onCreate
        // runs.
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        setCktrackTitle("订单明细");
        intiTab();
    }

    private void intiTab() {
        if (null != mTitles && mTitles.length > 0) {
            fragments.add(FanliOrderFragment.newInstance(0));
            fragments.add(FanliOrderFragment.newInstance(1));
            fragments.add(FanliOrderFragment.newInstance(2));
            fragments.add(FanliOrderFragment.newInstance(3));

            MyActivityPagerAdapter adapter = new MyActivityPagerAdapter(
                    getSupportFragmentManager(), fragments, mTitles);
            mViewPager.setAdapter(adapter);
            // The limit equals the page count (4), so every page stays alive as the user moves
            // between tabs instead of being rebuilt on each switch.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setNoScroll(true);
            tabLayout.setViewPager(mViewPager);
            tabLayout.setOnTabSelectListener(this);
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fanli_order_list;
    }
}
