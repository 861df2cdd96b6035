/*
 * Shows two PriceLiveFragment pages, with indexes 0 and 1, in a pager under a sliding tab bar.
 * onCreate runs the base setup with this activity's layout and then calls intiTab, which needs
 * tabLayout and mViewPager to be set by the time super.onCreate returns.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garvebex.app.R;
import com.garvebex.app.fragment.PriceLiveFragment;
import com.garvebex.app.support.view.ViewPagerSlide;
import com.garvebex.app.ui.adapter.purchasing.MyActivityPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;

public class PriceLiveActivity extends BasePullToRefreshActivity
		implements OnTabSelectListener {
	private static final String TAG = "PriceLiveActivity";

	@InjectView(R.id.price_live_tab)
	SlidingTabLayout tabLayout;

	@InjectView(R.id.price_live_viewpager)
	ViewPagerSlide mViewPager;

	/**
	 * Titles pair with fragments by position, so there must be exactly as many titles as pages.
	 */
	private String[] titles = { "最新", "最优惠" };
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setUseSwipe(false);
		super.onCreate(savedInstanceState);
		setCktrackTitle("降价直播");

		intiTab();

	}

	private void intiTab() {
		if (titles != null && titles.length > 0) {
			fragments.add(PriceLiveFragment.newInstance(0));
			fragments.add(PriceLiveFragment.newInstance(1));
			mViewPager.setAdapter(new MyActivityPagerAdapter(
					getSupportFragmentManager(), fragments, titles));
			// The limit equals the page count, which is 2, so both fragments are kept rather than
			// rebuilt when tabs change.
			mViewPager.setOffscreenPageLimit(fragments.size());
			mViewPager.setNoScroll(true);

			// Links the tabs to the pager after the adapter is set, so the tabs are labelled from
			// the adapter's titles.
			tabLayout.setViewPager(mViewPager);
			tabLayout.setOnTabSelectListener(this);
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_price_live;
	}

	@Override
	public void onTabSelect(int position) {

	}

	@Override
	public void onTabReselect(int position) {

	}

}
