/*
 * Binds the icon, name, description and download button of an app row into
 * AppslistAdapter.Viewholder, and nulls them in reset so the holder drops the views.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AppslistAdapter$Viewholder$$ViewInjector<T extends AppslistAdapter.Viewholder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every id is required; if one is missing from apps_recommend_list, inject fails with the
        // quoted field name.
        view = finder.findRequiredView(source, R.id.app_icon, "field 'icon'");
        target.icon = (ImageView) finder.castView(view, R.id.app_icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.app_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.app_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.app_desc, "field 'tv_desc'");
        target.tv_desc = (TextView) finder.castView(view, R.id.app_desc, "field 'tv_desc'");
        // The download button stays a plain View because only its click listener is set.
        view = finder.findRequiredView(source, R.id.download_btn, "field 'download'");
        target.download = view;
    }

    @Override public void reset(T target) {
        target.icon = null;
        target.tv_name = null;
        target.tv_desc = null;
        target.download = null;
    }
}
