/*
 * Screen extending the shared base activity, with its layout resource id set to 0.
 */
package com.garvebex.app.activity;

import com.garvebex.app.ui.base.BasePullToRefreshActivity;

public class ChangePhoneThirdActivity extends BasePullToRefreshActivity {
    @Override
    protected int getLayoutResource() {
        return 0;
    }
}
