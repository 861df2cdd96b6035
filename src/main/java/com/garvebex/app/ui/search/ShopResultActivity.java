/*
 * Hosts a ShopResultFragment for a mall and an optional goods type passed as intent extras, and
 * lets a toolbar radio group re-sort it. onCreate creates the fragment only on a fresh start,
 * using the three-argument constructor when a typeid extra is present, then fits a custom toolbar
 * with its search widgets hidden. The hot button starts checked to match the fragment's isHot
 * flag, and each later change calls refreshResult with whether hot is now checked.
 */
package com.garvebex.app.ui.search;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

public class ShopResultActivity extends BasePullToRefreshActivity {

    /**
     * Stays null when the activity is recreated from saved state, because onCreate only assigns it
     * on a fresh start; the radio listener checks for that.
     */
    private ShopResultFragment fragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.source_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {

            if(TextUtils.isEmpty(getIntent().getStringExtra("typeid"))){
                fragment = new ShopResultFragment(getIntent().getStringExtra("param"), getIntent().getStringExtra("param2"));
            }else {
                fragment = new ShopResultFragment(getIntent().getStringExtra("param"), getIntent().getStringExtra("typeid"),
                        getIntent().getStringExtra("param2"));
            }
            // Starts in hot mode, matching the radio button that initView checks.
            fragment.isHot=true;
            addFragment(fragment);
        }
        View customToolbar = getLayoutInflater().inflate(R.layout.toolbar_filter, null);
        customToolbar.findViewById(R.id.toolbar_main_search).setVisibility(View.GONE);
        customToolbar.findViewById(R.id.search_area).setVisibility(View.GONE);
        customToolbar.findViewById(R.id.rg_toolbar_fliter).setVisibility(View.GONE);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                Gravity.RIGHT);
        getSupportActionBar().setCustomView(customToolbar, layoutParams);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        setActionBar(getIntent().getStringExtra("param2"));
        initView();
    }

    private void initView() {
        RadioButton rb_toolbar_fliter_hot = (RadioButton) findViewById(R.id.rb_toolbar_fliter_hot);
        // Checked before the listener is attached, so this initial check does not trigger a
        // refresh.
        rb_toolbar_fliter_hot.setChecked(true);
        RadioGroup rg_toolbar_fliter = (RadioGroup) findViewById(R.id.rg_toolbar_fliter);
        rg_toolbar_fliter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (fragment != null) {
                    // Passes true for the hot button and false for any other button in the group.
                    fragment.refreshResult(checkedId == R.id.rb_toolbar_fliter_hot);
                }
            }
        });
    }
}
