/*
 * Shows a user's goods coupons on three tabbed pages. onCreate registers with the default EventBus
 * and calls initView. initView sets the title, adds a rules link that opens WebChromActivity with
 * a title and url, and builds a pager of three GoodsCouponFragment instances labelled from titles.
 * A UseCouponEvent closes the screen, and onDestroy unregisters from the bus.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.flyco.tablayout.SlidingTabLayout;
import com.garvebex.app.R;
import com.garvebex.app.bean.UseCouponEvent;
import com.garvebex.app.fragment.GoodsCouponFragment;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商品券
 */
public class GoodsCouponActivity extends BasePullToRefreshActivity {


    private static final String TAG = "GoodsCouponActivity";
    @InjectView(R.id.home_tab)
    SlidingTabLayout tabLayout;
    @InjectView(R.id.goods_coupon_pager)
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    /**
     * getPageTitle indexes this array by position, so it needs at least as many entries as
     * mFragments.
     */
    private String[] titles = {"未使用", "已使用", "已失效"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the setting is in place when the base class's onCreate
        // runs.
        setUseSwipe(false);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        setCktrackTitle("商品券");
        // right_txt must exist in the inflated layout and be a TextView, or the cast and the calls
        // below fail.
        TextView rightTxt = (TextView) findViewById(R.id.right_txt);
        rightTxt.setText("使用规则");
        rightTxt.setVisibility(View.VISIBLE);
        rightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity,WebChromActivity.class);
                intent.putExtra("title","使用规则");
                intent.putExtra("url", "https://a.deals-app.example/V2-Aboutus-article?key=coupon_xpln");
                startActivity(intent);
            }
        });

        // Arguments 1, 2 and 3 line up in order with the three titles.
        mFragments.add(GoodsCouponFragment.newInstance(1));
        mFragments.add(GoodsCouponFragment.newInstance(2));
        mFragments.add(GoodsCouponFragment.newInstance(3));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_goods_coupon;
    }

    /**
     * Any UseCouponEvent posted while this activity is registered finishes it.
     */
    @Subscribe
    public void getEvent(UseCouponEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initView instead of creating new ones.
            return mFragments.get(position);
        }
    }
}
