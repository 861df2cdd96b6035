/*
 * Tab bar that also switches fragments. setTabData adds every fragment to the container in a
 * hidden state, shows the first one, then hands the tab entries to the base CommonTabLayout. Each
 * later setCurrentTab call updates the tab bar and shows only the fragment at the chosen index.
 */
package com.garvebex.app.ui.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class MyCommenTabLayout extends CommonTabLayout{

    private List<Fragment> fragments;

    private int containerId;
    private FragmentManager manager;

    public MyCommenTabLayout(Context context) {
        super(context);
    }

    public MyCommenTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCommenTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fragmentActivity, int containerId, ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        this.containerId = containerId;
        manager = fragmentActivity.getSupportFragmentManager();
        initFragments();
        this.setTabData(tabEntitys);
    }

    private void initFragments() {
        for (Fragment fragment : fragments) {
            // Each fragment gets its own committed transaction, and all start hidden so that only
            // setFragments decides visibility.
            manager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        setFragments(0);

    }

    private void setFragments(int position) {
        // Each fragment gets a separate transaction. For three fragments and position 1, the
        // result is hide, show, hide. A position outside the list hides all of them.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void setCurrentTab(int currentTab) {
        super.setCurrentTab(currentTab);
        setFragments(currentTab);
    }
}
