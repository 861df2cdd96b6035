/*
 * Inflates the fragment_jd_discount layout, binds its views with ButterKnife, and keeps the host
 * activity cast to SubsidyExplainActivity.
 */
package com.garvebex.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.activity.SubsidyExplainActivity;
import com.garvebex.app.ui.base.BaseFragment;

public class JdDiscountFragment extends BaseFragment {

    private SubsidyExplainActivity mActivity;

    public static JdDiscountFragment newInstance() {
        JdDiscountFragment fragment = new JdDiscountFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the fragment is attached to any other activity,
        // so only SubsidyExplainActivity can host it.
        mActivity = (SubsidyExplainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jd_discount, container, false);
        // Binding happens on the freshly inflated view before it is returned.
        ButterKnife.inject(this, view);
        return view;
    }
}
