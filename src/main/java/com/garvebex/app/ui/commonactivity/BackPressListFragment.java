package com.garvebex.app.ui.commonactivity;

import com.garvebex.app.ui.base.BaseRecycleViewFragment;

/**
 * List fragment hosted by CommonFragmentActivity that is told when the back key is pressed and
 * may set the screen title.
 */
public abstract class BackPressListFragment<T> extends BaseRecycleViewFragment<T> {

    public abstract void onBackPress();

    public void setTitle(String title) {
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }
}
