/*
 * Shows coupon search results in three swipeable pages, sorted by sell, price and coupon, under a
 * custom search bar in the action bar. initView finds the views and wires the tab clicks and the
 * search box. initData must run after it: it fills the box, builds the three fragments with the
 * launch keyword, and links page changes to the tab highlight and the sliding underline. A new
 * search goes to every attached result fragment. Back and home both finish the activity.
 */
package com.garvebex.app.ui.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.base.MyBaseViewPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchCouponResultActivity extends BasePullToRefreshActivity implements
		View.OnClickListener {

	protected ViewPager myViewPager;
	protected TextView orderSell;
	protected TextView orderPrice;
	protected TextView orderCoupon;
	protected LinearLayout lineArea;
	protected View tabLine;
	/**
	 * This holds the selected page, and onPageScrolled measures the underline offset from it.
	 */
	private int currentIndex;
	private List<Fragment> fragmentList;
	private MyBaseViewPagerAdapter adapter;
	private int screenWidth;
	/**
	 * This serves both as the offscreen page limit, so all three pages stay alive, and as the
	 * divisor for each tab's width.
	 */
	private final int pageNum = 3;
	private CleanableEditText searchEditText;
	private TextView searchTv;
	private static final String TAG = "SearchCouponResultActiv";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setUseSwipe(false);
		initView();
		initData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (startMode == 32) {
				finish();
				IntentUtil.start_activity(this, MainTabActivity.class);
			} else
				finish();

			return false;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onClick(View v) {
		// A tap only changes the page. The highlight and the underline follow through the page
		// change listener.
		if (v.getId() == R.id.order_sell) {
			myViewPager.setCurrentItem(0);
		} else if (v.getId() == R.id.order_price) {
			myViewPager.setCurrentItem(1);
		} else if (v.getId() == R.id.order_coupon) {
			myViewPager.setCurrentItem(2);
		}

	}

	private int startMode = 31;// 默认为31，为32时返回会打开主界面

	private void initView() {
		// The default 31 applies when the launching intent carries no startMode.
		startMode = getIntent().getIntExtra("startMode", 31);

		orderSell = (TextView) this.findViewById(R.id.order_sell);
		orderSell.setOnClickListener(this);
		orderPrice = (TextView) this.findViewById(R.id.order_price);
		orderPrice.setOnClickListener(this);

		orderCoupon = (TextView) this.findViewById(R.id.order_coupon);
		orderCoupon.setOnClickListener(this);
		tabLine = this.findViewById(R.id.tab_line);
		lineArea = (LinearLayout) this.findViewById(R.id.line_area);

		myViewPager = (ViewPager) this.findViewById(R.id.my_view_pager);

		// The bar is inflated without a parent, so its size comes from the layout params below,
		// which fill the width.
		View dealbarcontainer = getLayoutInflater().inflate(
				R.layout.search_coupon_toolbar, null);

		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getSupportActionBar().setCustomView(dealbarcontainer, lp);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		searchEditText = (CleanableEditText) dealbarcontainer
				.findViewById(R.id.search_text);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action triggers a search, and blank input is ignored.
				// Returning false leaves the event unconsumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (!TextUtils.isEmpty(v.getText().toString().trim())) {
						search(v.getText().toString().trim());

					}
				}
				return false;
			}
		});

		searchTv = (TextView) dealbarcontainer.findViewById(R.id.search_tv);
		searchTv.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!TextUtils.isEmpty(searchEditText.getText().toString()
						.trim())) {
					search(searchEditText.getText().toString().trim());
				}
			}
		});
	}

	private void initData() {

        String keyword = getIntent().getStringExtra("key");

		searchEditText.setText(keyword);
		fragmentList = new ArrayList<>();
		// The pages are added in the order the tab clicks use: 0 sell, 1 price, 2 coupon.
		fragmentList.add(SearchCouponFragment.newInstance(keyword, "sell"));
		fragmentList.add(SearchCouponFragment.newInstance(keyword, "price"));
		fragmentList.add(SearchCouponFragment.newInstance(keyword, "coupon"));

		adapter = new MyBaseViewPagerAdapter(getSupportFragmentManager(),
				fragmentList);
		myViewPager.setOffscreenPageLimit(pageNum);
		myViewPager.setAdapter(adapter);
		screenWidth = Utility.getScreenWidth(this);

		// The first tab is highlighted here because the pager does not report a selection for its
		// initial page.
		orderSell.setTextColor(0xfffd7a0e);
		myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int index) {
				currentIndex = index;
				setCurrentIndexText(currentIndex);
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// This branch handles a drag back toward the previous page, where position is
				// currentIndex - 1. Example: a width of 1080 gives tabs of 360. With current 1 and
				// offset 0.25, x is -(0.75*360)+360 = 90.
				if (currentIndex > arg0 && currentIndex - arg0 == 1) {
					int x = (int) (-(1 - arg1) * (screenWidth * 1.0 / pageNum)
							+ currentIndex * (screenWidth / pageNum));
					lineArea.setX(x);
				} else if (currentIndex == arg0) {
					int x = (int) (arg1 * (screenWidth * 1.0 / pageNum) + currentIndex
							* (screenWidth / pageNum));
					lineArea.setX(x);
				}
			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private void setCurrentIndexText(int index) {
		// All tabs are reset to grey first, so exactly one stays highlighted for indices 0 to 2.
		orderSell.setTextColor(0xff666666);
		orderCoupon.setTextColor(0xff666666);
		orderPrice.setTextColor(0xff666666);

		if (index == 0) {
			orderSell.setTextColor(0xfffd7a0e);
		} else if (index == 1) {
			orderPrice.setTextColor(0xfffd7a0e);
		} else if (index == 2) {
			orderCoupon.setTextColor(0xfffd7a0e);
		}
	}

	private void search(String keyword) {

		// Each attached page reloads with the new keyword. After a restore the pager shows the
		// restored fragments, not the new instances in fragmentList.
		for (Fragment f : getSupportFragmentManager().getFragments()) {
			if (f instanceof SearchCouponFragment) {
				((SearchCouponFragment) f).serch(keyword);
			}
		}
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.search_coupon_result_activity;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(TAG, "onOptionsItemSelected: ===="+item.getItemId());
		switch (item.getItemId()) {
		case android.R.id.home:

			// The home button follows the same exit rule as the back key.
			if (startMode == 32) {
				finish();
				IntentUtil.start_activity(this, MainTabActivity.class);
			} else {

				finish();
			}
			return true;
		default:

		}
		return super.onOptionsItemSelected(item);
	}

}
