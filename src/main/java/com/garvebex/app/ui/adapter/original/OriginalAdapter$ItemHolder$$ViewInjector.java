/*
 * Fills the view fields of one OriginalAdapter.ItemHolder row for ButterKnife. inject finds each
 * view id in the row view and stores the view in the matching holder field. reset sets those same
 * fields back to null.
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

public class OriginalAdapter$ItemHolder$$ViewInjector<T extends com.garvebex.app.ui.adapter.original.OriginalAdapter.ItemHolder> implements ButterKnife.Injector<T>{
  /**
   * findRequiredView fails with the quoted field description when the id is missing from the row
   * layout. castView converts the found view to the declared type of the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.nickname = finder.castView((View) finder.findRequiredView(source, R.id.original_tv_nickname, "field 'nickname'"), R.id.original_tv_nickname, "field 'nickname'");
    target.from = finder.castView((View) finder.findRequiredView(source, R.id.original_tv_from, "field 'from'"), R.id.original_tv_from, "field 'from'");
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.original_tv_title, "field 'title'"), R.id.original_tv_title, "field 'title'");
    // tag and coverView are declared as plain View, so they need no cast.
    target.tag = (View) finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.original_tv_content, "field 'content'"), R.id.original_tv_content, "field 'content'");
    target.viewPlay = finder.castView((View) finder.findRequiredView(source, R.id.original_playing, "field 'viewPlay'"), R.id.original_playing, "field 'viewPlay'");
    target.frameLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_frame, "field 'frameLayout'"), R.id.layout_frame, "field 'frameLayout'");
    target.coverView = (View) finder.findRequiredView(source, R.id.cover_view, "field 'coverView'");
    target.layout = finder.castView((View) finder.findRequiredView(source, R.id.layout_recycler, "field 'layout'"), R.id.layout_recycler, "field 'layout'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_grid, "field 'recyclerView'"), R.id.recycler_grid, "field 'recyclerView'");
    target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.voteNum = finder.castView((View) finder.findRequiredView(source, R.id.vote_num, "field 'voteNum'"), R.id.vote_num, "field 'voteNum'");
    target.commentNum = finder.castView((View) finder.findRequiredView(source, R.id.comment_num, "field 'commentNum'"), R.id.comment_num, "field 'commentNum'");
    // The order of this list is fixed by the order of the ids. Index 0 is the author avatar and
    // index 1 is the content image, and OriginalAdapter.bindData reads them with get(0) and
    // get(1).
    target.imageViewList = ButterKnife.Finder.listOf(
        (ImageView) finder.findRequiredView(source, R.id.original_img_head, "field 'imageViewList'"), 
        (ImageView) finder.findRequiredView(source, R.id.original_content_img, "field 'imageViewList'"));
  }

  /**
   * Clears every field that inject set, so the holder keeps no views after reset.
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
