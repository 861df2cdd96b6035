/*
 * Binds the four views of an add-picture grid cell into AddPicAdapter.ViewHolder and clears them
 * again. ButterKnife.inject in the holder's constructor calls inject, and reset undoes it.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AddPicAdapter$ViewHolder$$ViewInjector<T extends AddPicAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the cell layout lacks this
        // id, so every id used here must exist in add_pic_item.
        view = finder.findRequiredView(source, R.id.img, "field 'img'");
        target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
        view = finder.findRequiredView(source, R.id.img_playing, "field 'imgPlaying'");
        target.imgPlaying = (ImageView) finder.castView(view, R.id.img_playing, "field 'imgPlaying'");
        view = finder.findRequiredView(source, R.id.close_view, "field 'closeView'");
        target.closeView = (ImageView) finder.castView(view, R.id.close_view, "field 'closeView'");
        // The add slot is kept as a plain View because only its visibility is changed, so no cast
        // is needed.
        view = finder.findRequiredView(source, R.id.add_view, "field 'addView'");
        target.addView = view;
    }

    @Override public void reset(T target) {
        // Nulling each field means the holder no longer points at the inflated views.
        target.img = null;
        target.imgPlaying = null;
        target.closeView = null;
        target.addView = null;
    }
}
