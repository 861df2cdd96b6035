/*
 * Shows four followed-item lists as tabs, each an AttentionListFragment created with index 0 to 3.
 * intiTab builds the fragments, gives them and the titles to the pager adapter, and links the tab
 * strip to the pager. onCreate runs it after super.onCreate, which sets up the bound views.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvebex.app.R;
import com.garvebex.app.fragment.AttentionListFragment;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.purchasing.MyActivityPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

public class NewAttentionListActivity extends BasePullToRefreshActivity implements OnTabSelectListener {

    private static final String TAG = "NewAttentionListActivit";
    @InjectView(R.id.my_attention_tab)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.my_attention_viewpager)
    ViewPagerSlide mViewPager;
    /**
     * Title order matches the fragment indices 0 to 3 passed to newInstance.
     */
    private String[] mTitles = {"商品", "商城", "标签", "达人"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        setCktrackTitle("我关注的");
        intiTab();
    }

    private void intiTab() {
        // The fragments are added by hand, so mTitles must keep the same length as the four
        // fragments or the tabs and pages will not line up.
        if (mTitles != null && mTitles.length > 0) {
            fragments.add(AttentionListFragment.newInstance(0));
            fragments.add(AttentionListFragment.newInstance(1));
            fragments.add(AttentionListFragment.newInstance(2));
            fragments.add(AttentionListFragment.newInstance(3));
            mViewPager.setAdapter(new MyActivityPagerAdapter(getSupportFragmentManager(), fragments, mTitles));
            // The offscreen limit equals the fragment count, so all four pages are kept alive
            // while switching tabs.
            mViewPager.setOffscreenPageLimit(fragments.size());
            mViewPager.setNoScroll(true);
            tabLayout.setViewPager(mViewPager);
            tabLayout.setOnTabSelectListener(this);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_new_attention_list;
    }

    /**
     * Both tab callbacks are empty, so no extra action runs when a tab is selected or selected
     * again.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
