package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.FuliFragment;

/**
 * Daily sign-in: the welfare page (sign-in streak and button, coins, presents to exchange), which
 * brings its own toolbar.
 */
public class SignActivity extends BasePullToRefreshActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.base_common_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.base_fragment_container, new FuliFragment()).commit();
        }
    }
}
