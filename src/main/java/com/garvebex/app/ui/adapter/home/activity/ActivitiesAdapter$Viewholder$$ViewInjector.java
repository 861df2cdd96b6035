/*
 * Binds the six views of an activity list row onto an ActivitiesAdapter.Viewholder by resource id,
 * and clears them again. inject looks each id up in source through the finder, whose required
 * lookup reports the named field when the view is missing, then casts the view to the field's
 * type. reset nulls the same six fields so the holder stops referencing the row's views.
 */
package com.garvebex.app.ui.adapter.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class ActivitiesAdapter$Viewholder$$ViewInjector<T extends ActivitiesAdapter.Viewholder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_img, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.layout_img, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.img, "field 'activities_img'");
        target.activities_img = finder.castView(view, R.id.img, "field 'activities_img'");
        view = finder.findRequiredView(source, R.id.user_nums, "field 'user_nums'");
        target.user_nums = finder.castView(view, R.id.user_nums, "field 'user_nums'");
        // ll and endIco are declared as plain View, so they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.activities_item_ll, "field 'll'");
        target.ll = view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.end_ico, "field 'endIco'");
        target.endIco = view;
    }

    @Override public void reset(T target) {
        target.linearLayout = null;
        target.activities_img = null;
        target.user_nums = null;
        target.ll = null;
        target.title = null;
        target.endIco = null;
    }
}
