/*
 * Builds a two-tab pager of MyCommentListFragment pages, created with arguments 1 and then 0. It
 * links the tab strip to the pager so tab titles and pages stay in step.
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
import com.garvebex.app.ui.adapter.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's comments and the replies to them, one tab each.
 */
public class MyCommentVpFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vp, container, false);
        List<Fragment> fragments = new ArrayList<>();
        // Pages and the titles array are matched by index, so reordering one means reordering the
        // other.
        fragments.add(MyCommentListFragment.newInstance(1));
        fragments.add(MyCommentListFragment.newInstance(0));
        ViewPager pager = (ViewPager) view.findViewById(R.id.vp_pager);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // host activity.
        pager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments, new String[]{"我的评论", "回复我的"}));
        ((TabLayout) view.findViewById(R.id.vp_tabs)).setupWithViewPager(pager);
        return view;
    }
}
