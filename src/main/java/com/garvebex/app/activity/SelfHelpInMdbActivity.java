/*
 * Screen that only supplies its layout id to BasePullToRefreshActivity.
 */
package com.garvebex.app.activity;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

public class SelfHelpInMdbActivity extends BasePullToRefreshActivity {
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_self_help_in_mdb;
    }
}
