/*
 * onCreateView inflates the layout without attaching it to the container, injects the fields, then
 * calls initView, so initView can use those fields. Each call inflates a new view.
 */
package com.garvebex.app.ui.bases;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment that inflates getLayoutId(), injects its views and then calls initView.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach so it is available before onCreateView runs.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        initView(savedInstanceState);
        return view;
    }
}
