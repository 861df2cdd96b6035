/*
 * Binds ItemHolder's image, image-count badge and play icon by view id when the holder is built,
 * and reset clears the same three fields.
 */
package com.garvebex.app.ui.adapter.original;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class OriginalImgAdapter$ItemHolder$$ViewInjector<T extends OriginalImgAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the view passed as source, and castView
        // converts the found view to each field's declared type.
        view = finder.findRequiredView(source, R.id.img, "field \'img\'");
        target.img = finder.castView(view, R.id.img, "field \'img\'");
        view = finder.findRequiredView(source, R.id.img_num, "field \'imgNum\'");
        target.imgNum = finder.castView(view, R.id.img_num, "field \'imgNum\'");
        view = finder.findRequiredView(source, R.id.original_playing, "field \'viewPlay\'");
        target.viewPlay = finder.castView(view, R.id.original_playing, "field \'viewPlay\'");
    }

    @Override public void reset(T target) {
        target.img = null;
        target.imgNum = null;
        target.viewPlay = null;
    }
}
