/*
 * Binds the views of a comment row holder. inject looks up each required view in the source by
 * resource id, casts it to the field's declared type and assigns it. reset clears the same nine
 * fields. inject has to run before the holder's fields are read, and after reset every field is
 * null again.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.NoScrollGridView;

public class MyCommentAdapter$ViewHolder$$ViewInjector<T extends MyCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted field description
   * goes into its message. quoteArea and area are declared as plain View, so they take the found
   * view without a cast.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.quote_area, "field 'quoteArea'");
    target.quoteArea = view;
    view = finder.findRequiredView(source, R.id.quote_content, "field 'quoteContent'");
    target.quoteContent = finder.castView(view, R.id.quote_content, "field 'quoteContent'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.layout_area, "field 'area'");
    target.area = view;
    view = finder.findRequiredView(source, R.id.comment_grid, "field 'commentGrid'");
    target.commentGrid = finder.castView(view, R.id.comment_grid, "field 'commentGrid'");
    view = finder.findRequiredView(source, R.id.refer_grid, "field 'referGrid'");
    target.referGrid = finder.castView(view, R.id.refer_grid, "field 'referGrid'");
  }

  /**
   * Nulls each field that inject set, so the holder no longer refers to the row's views.
   */
  @Override public void reset(T target) {
    target.time = null;
    target.content = null;
    target.quoteArea = null;
    target.quoteContent = null;
    target.comment = null;
    target.userName = null;
    target.area = null;
    target.commentGrid = null;
    target.referGrid = null;
  }
}
