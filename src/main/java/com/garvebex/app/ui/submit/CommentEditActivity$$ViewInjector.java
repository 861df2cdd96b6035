/*
 * Binds six view fields of a CommentEditActivity to the views with matching layout ids in the
 * given source, and clears them again. inject needs the layout to be in place first, because each
 * lookup is required and fails when its id is missing. reset nulls the same six fields so the
 * target no longer holds its views.
 */
package com.garvebex.app.ui.submit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.support.emj.edit.MentionEditText;
import com.garvebex.app.support.emj.emotioninput.SmileyInputRoot;

public class CommentEditActivity$$ViewInjector<T extends CommentEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView finds the view by id, then castView converts it
   * to the field's type. The quoted text names the field in the error raised if either step fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.root, "field 'smileyInputRoot'");
    target.smileyInputRoot = (SmileyInputRoot) finder.castView(view, R.id.root, "field 'smileyInputRoot'");
    view = (View) finder.findRequiredView(source, R.id.edit_content, "field 'richEditors'");
    target.richEditors = (MentionEditText) finder.castView(view, R.id.edit_content, "field 'richEditors'");
    view = (View) finder.findRequiredView(source, R.id.select_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.select_recycler, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.btn_emotion, "field 'emjView'");
    target.emjView = (ImageView) finder.castView(view, R.id.btn_emotion, "field 'emjView'");
    view = (View) finder.findRequiredView(source, R.id.btn_more, "field 'imgView'");
    target.imgView = (ImageView) finder.castView(view, R.id.btn_more, "field 'imgView'");
    view = (View) finder.findRequiredView(source, R.id.btn_at, "field 'imgAt'");
    target.imgAt = (ImageView) finder.castView(view, R.id.btn_at, "field 'imgAt'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order.
   */
  @Override public void reset(T target) {
    target.smileyInputRoot = null;
    target.richEditors = null;
    target.recyclerView = null;
    target.emjView = null;
    target.imgView = null;
    target.imgAt = null;
  }
}
