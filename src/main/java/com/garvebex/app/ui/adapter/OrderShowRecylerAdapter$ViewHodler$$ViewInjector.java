/*
 * Connects the eleven views of an OrderShowRecylerAdapter post row to the fields of its
 * ViewHodler: for each one it finds the view by id in the source, casts it to the field's declared
 * type and stores it. reset later sets the same eleven fields back to null. Fields are bound one
 * after another, so a missing id halts binding partway with the earlier fields already set.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.FlowLayout;

public class OrderShowRecylerAdapter$ViewHodler$$ViewInjector<T extends OrderShowRecylerAdapter.ViewHodler> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string passed with each id names the target field, so a failed lookup or cast
        // reports which field could not be bound.
        view = finder.findRequiredView(source, R.id.adapter_title, "field '_title'");
        target._title = (TextView) finder.castView(view, R.id.adapter_title, "field '_title'");
        // The adapter_like view goes into the field named _good, and ids and field names do not
        // match one to one. When editing the layout, look up the id, not the name.
        view = finder.findRequiredView(source, R.id.adapter_like, "field '_good'");
        target._good = (TextView) finder.castView(view, R.id.adapter_like, "field '_good'");
        view = finder.findRequiredView(source, R.id.tv_post_time, "field '_time'");
        target._time = (TextView) finder.castView(view, R.id.tv_post_time, "field '_time'");
        view = finder.findRequiredView(source, R.id.adapter_comment, "field '_comment'");
        target._comment = (TextView) finder.castView(view, R.id.adapter_comment, "field '_comment'");
        view = finder.findRequiredView(source, R.id.adapter_image, "field '_img'");
        target._img = (ImageView) finder.castView(view, R.id.adapter_image, "field '_img'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field '_tv_writer'");
        target._tv_writer = (TextView) finder.castView(view, R.id.tv_user_name, "field '_tv_writer'");
        view = finder.findRequiredView(source, R.id.iv_user_avantar, "field '_iv_writer'");
        target._iv_writer = (ImageView) finder.castView(view, R.id.iv_user_avantar, "field '_iv_writer'");
        view = finder.findRequiredView(source, R.id.adapter_content, "field '_content'");
        target._content = (TextView) finder.castView(view, R.id.adapter_content, "field '_content'");
        view = finder.findRequiredView(source, R.id.tv_user_lv, "field '_user_level'");
        target._user_level = (TextView) finder.castView(view, R.id.tv_user_lv, "field '_user_level'");
        // castView checks the found view against the field type, so changing attention in the
        // layout to a widget that is not a Button breaks binding here.
        view = finder.findRequiredView(source, R.id.attention, "field '_attention'");
        target._attention = (Button) finder.castView(view, R.id.attention, "field '_attention'");
        view = finder.findRequiredView(source, R.id.tags_view, "field '_tags'");
        target._tags = (FlowLayout) finder.castView(view, R.id.tags_view, "field '_tags'");
    }

    @Override public void reset(T target) {
        target._title = null;
        target._good = null;
        target._time = null;
        target._comment = null;
        target._img = null;
        target._tv_writer = null;
        target._iv_writer = null;
        target._content = null;
        target._user_level = null;
        target._attention = null;
        target._tags = null;
    }
}
