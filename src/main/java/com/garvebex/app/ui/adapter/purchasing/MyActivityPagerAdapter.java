package com.garvebex.app.ui.adapter.purchasing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.garvebex.app.ui.adapter.MyPagerAdapter;

import java.util.List;

/**
 * The tab pager of the activity screens: fragments paired with their titles by position.
 */
public class MyActivityPagerAdapter extends MyPagerAdapter {

    public MyActivityPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, titles);
    }
}
