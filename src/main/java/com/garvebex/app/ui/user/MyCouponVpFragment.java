/*
 * Sets the host's title when the host is a BasePullToRefreshActivity. It then shows three
 * GoodsCouponFragment pages, created with arguments 1, 2 and 3, under tabs matched to them by
 * index.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvebex.app.R;
import com.garvebex.app.fragment.GoodsCouponFragment;
import com.garvebex.app.ui.adapter.MyPagerAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's coupons, unused / used / expired, the same lists as the coupon screen.
 */
public class MyCouponVpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp, container, false);
        // The instanceof check lets another kind of host show this fragment without a failed cast;
        // such a host keeps its own title.
        if (getActivity() instanceof BasePullToRefreshActivity) {
            ((BasePullToRefreshActivity) getActivity()).setActionBar("我的优惠券");
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GoodsCouponFragment.newInstance(1));
        fragments.add(GoodsCouponFragment.newInstance(2));
        fragments.add(GoodsCouponFragment.newInstance(3));
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_pager);
        // A limit of 2 keeps both other pages alive whichever one is shown, so switching tabs
        // among the three does not destroy their views.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, new String[]{"未使用", "已使用", "已失效"}));
        ((TabLayout) view.findViewById(R.id.vp_tabs)).setupWithViewPager(pager);
        return view;
    }
}
