/*
 * Binds the image and title of a TopicMoreAdapter.ViewHolder to the row's topic_img and
 * topic_title views, and reset nulls both fields.
 */
package com.garvebex.app.ui.adapter.home.topic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class TopicMoreAdapter$ViewHolder$$ViewInjector<T extends TopicMoreAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Either lookup throws if its id is missing or holds another view type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.img = (RoundedImageView)finder.castView((View) finder.findRequiredView(source, R.id.topic_img, "field 'img'"), R.id.topic_img, "field 'img'");
    target.title = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.topic_title, "field 'title'"), R.id.topic_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.title = null;
  }
}
