/*
 * Fills a ParticipateAdapter row holder: inject finds each of the five required views by id, casts
 * all but the divider to its widget type and stores them; reset nulls the same fields.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.garvebex.app.R;

public class ParticipateAdapter$ViewHolder$$ViewInjector<T extends ParticipateAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks the id, and
        // castView fails the same way if the view is of another type.
        view = finder.findRequiredView(source, R.id.img_cover, "field 'cover'");
        target.cover = (RoundedImageView) finder.castView(view, R.id.img_cover, "field 'cover'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nickname'");
        target.nickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'nickname'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
        target.description = (TextView) finder.castView(view, R.id.tv_description, "field 'description'");
        view = finder.findRequiredView(source, R.id.but_single, "field 'single'");
        target.single = (TextView) finder.castView(view, R.id.but_single, "field 'single'");
        view = finder.findRequiredView(source, R.id.v_line, "field 'viewLine'");
        // The divider is kept as a plain View, so no cast is needed.
        target.viewLine = view;
    }

    @Override
    public void reset(T target) {
        target.cover = null;
        target.nickname = null;
        target.description = null;
        target.single = null;
        target.viewLine = null;
    }
}
