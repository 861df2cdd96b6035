/*
 * Binds the friend row holder's nickname field to its TextView, raising the finder's error with
 * that field's name if the view is absent, and nulls the field on reset.
 */
package com.garvebex.app.ui.adapter.at;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class FriendsAdapter$ViewHolder$$ViewInjector<T extends FriendsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'nickname'");
    target.nickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'nickname'");
  }

  @Override
  public void reset(T target) {
    target.nickname = null;
  }
}
