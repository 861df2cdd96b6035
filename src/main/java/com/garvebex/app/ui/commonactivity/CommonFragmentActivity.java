package com.garvebex.app.ui.commonactivity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

/**
 * Hosts the fragment whose class name is the "fragment" extra; all extras (title, param, param2)
 * become its arguments. "title" is the screen title, a "toolbar" extra means the fragment brings
 * its own toolbar, and "not_use_swipe" = "true" turns off swipe-back.
 */
public class CommonFragmentActivity extends BasePullToRefreshActivity {
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if ("true".equals(getIntent().getStringExtra("not_use_swipe"))) {
            setUseSwipe(false);
        }
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setActionBar(title);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null && !TextUtils.isEmpty(getIntent().getStringExtra("toolbar"))) {
            bar.hide();
        }
        if (savedInstanceState == null) {
            fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment_container, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.base_fragment_container);
        }
    }

    @Override
    public void onBackPressed() {
        if (fragment instanceof BackPressListFragment) {
            ((BackPressListFragment) fragment).onBackPress();
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.base_common_fragment;
    }
}
