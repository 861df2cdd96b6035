/*
 * Looks up the view with id R.id.fab in the inflated layout and stores it in the fragment's
 * buttonTop field, after the base injector has bound its own views; reset calls the base reset and
 * then sets that field back to null.
 */
package com.garvebex.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BaseRecycleViewFragment$$ViewInjector;

public class PriceLiveFragment$$ViewInjector<T extends PriceLiveFragment> extends BaseRecycleViewFragment$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.fab, "field 'buttonTop'");
        target.buttonTop = finder.castView(view, R.id.fab, "field 'buttonTop'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.buttonTop = null;
    }
}
