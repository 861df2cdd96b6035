/*
 * Binds a topic row's image, title and content-text views into a TopicAdapter.ViewHolder by id,
 * and reset sets the three fields back to null.
 */
package com.garvebex.app.ui.adapter.home.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class TopicAdapter$ViewHolder$$ViewInjector<T extends TopicAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has another type, so
   * topic_item must keep all three ids with these types.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.img = (RoundedImageView)finder.castView((View) finder.findRequiredView(source, R.id.topic_img, "field 'img'"), R.id.topic_img, "field 'img'");
    target.title = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.topic_title, "field 'title'"), R.id.topic_title, "field 'title'");
    target.commentNum = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.topic_comment, "field 'commentNum'"), R.id.topic_comment, "field 'commentNum'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.title = null;
    target.commentNum = null;
  }
}
