/*
 * A placeholder fragment: it returns layout id 0 and does nothing in initView.
 */
package com.garvebex.app.ui.main.offerfragment;

import android.os.Bundle;

import com.garvebex.app.ui.bases.BaseFragment;

/**
 * 优惠
 */
public class OfferFragment extends BaseFragment {


    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(Bundle bundle) {

    }
}
