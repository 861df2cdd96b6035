/*
 * Binds every view field of OriginalSearchAdapter.ItemHolder by id when the holder is built. These
 * are the text views for author, source, title, content, time and counts, the tag badge, the
 * single-media frame with its play icon and cover, and the nested grid with its container. reset
 * sets each of those fields back to null so the holder no longer refers to the views.
 */
package com.garvebex.app.ui.adapter.original;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class OriginalSearchAdapter$ItemHolder$$ViewInjector<T extends OriginalSearchAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails if its id is absent from the view passed as source.
        view = finder.findRequiredView(source, R.id.original_tv_nickname, "field \'nickname\'");
        target.nickname = finder.castView(view, R.id.original_tv_nickname, "field \'nickname\'");
        view = finder.findRequiredView(source, R.id.original_tv_from, "field \'from\'");
        target.from = finder.castView(view, R.id.original_tv_from, "field \'from\'");
        view = finder.findRequiredView(source, R.id.original_tv_title, "field \'title\'");
        target.title = finder.castView(view, R.id.original_tv_title, "field \'title\'");
        // tag and coverView are declared as plain View, so the found view is assigned directly
        // without a cast.
        view = finder.findRequiredView(source, R.id.tag, "field \'tag\'");
        target.tag = view;
        view = finder.findRequiredView(source, R.id.original_tv_content, "field \'content\'");
        target.content = finder.castView(view, R.id.original_tv_content, "field \'content\'");
        view = finder.findRequiredView(source, R.id.original_playing, "field \'viewPlay\'");
        target.viewPlay = finder.castView(view, R.id.original_playing, "field \'viewPlay\'");
        view = finder.findRequiredView(source, R.id.layout_frame, "field \'frameLayout\'");
        target.frameLayout = finder.castView(view, R.id.layout_frame, "field \'frameLayout\'");
        view = finder.findRequiredView(source, R.id.cover_view, "field \'coverView\'");
        target.coverView = view;
        view = finder.findRequiredView(source, R.id.layout_recycler, "field \'layout\'");
        target.layout = finder.castView(view, R.id.layout_recycler, "field \'layout\'");
        // recycler_grid is the nested RecyclerView that the adapter fills with a three-column grid
        // of thumbnails for posts with several media entries.
        view = finder.findRequiredView(source, R.id.recycler_grid, "field \'recyclerView\'");
        target.recyclerView = finder.castView(view, R.id.recycler_grid, "field \'recyclerView\'");
        view = finder.findRequiredView(source, R.id.time, "field \'time\'");
        target.time = finder.castView(view, R.id.time, "field \'time\'");
        view = finder.findRequiredView(source, R.id.vote_num, "field \'voteNum\'");
        target.voteNum = finder.castView(view, R.id.vote_num, "field \'voteNum\'");
        view = finder.findRequiredView(source, R.id.comment_num, "field \'commentNum\'");
        target.commentNum = finder.castView(view, R.id.comment_num, "field \'commentNum\'");
        // The list order is fixed: index 0 is the avatar view and index 1 is the single-media
        // image. OriginalSearchAdapter reads them by those indexes, so reordering these ids
        // changes which image goes where.
        target.imageViewList = finder.listOf(
          finder.<ImageView>findRequiredView(source, R.id.original_img_head, "field \'imageViewList\'"), 
          finder.<ImageView>findRequiredView(source, R.id.original_content_img, "field \'imageViewList\'"));
    }

    /**
     * Every field set in inject is nulled here, including the image list.
     */
    @Override public void reset(T target) {
        target.nickname = null;
        target.from = null;
        target.title = null;
        target.tag = null;
        target.content = null;
        target.viewPlay = null;
        target.frameLayout = null;
        target.coverView = null;
        target.layout = null;
        target.recyclerView = null;
        target.time = null;
        target.voteNum = null;
        target.commentNum = null;
        target.imageViewList = null;
    }
}
