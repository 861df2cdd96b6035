/*
 * Serves pages straight from the list it is given, so page i is fragments.get(i). The list is held
 * as passed, not copied, and a null list gives a count of 0, so the pager shows no pages.
 */
package com.garvebex.app.ui.adapter.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page each.
 */
public class MyBaseViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyBaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The index is not checked here; the pager asks only for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
