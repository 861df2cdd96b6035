package com.garvebex.app.ui.base;

import android.view.View;
import android.view.ViewGroup;

import com.garvebex.app.ui.widget.ViewLoading;
import com.garvebex.app.ui.widget.action.ILoadingAction;

/**
 * Fragment base that adds, over the shared dialogs and image options, a full-area load state
 * placed in the fragment's root view; its retry calls onReload.
 */
public class BaseFragment extends com.garvebex.app.ui.xbase.BaseFragment implements ILoadingAction {
    private ViewLoading viewLoading;

    public ViewLoading getView_load(View rootView) {
        if (viewLoading == null) {
            viewLoading = new ViewLoading(rootView.getContext(), this);
            if (rootView instanceof ViewGroup) {
                viewLoading.attachTo((ViewGroup) rootView);
            }
        }
        return viewLoading;
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onDestroyView() {
        if (viewLoading != null) {
            viewLoading.onDestroy();
            viewLoading = null;
        }
        super.onDestroyView();
    }
}
