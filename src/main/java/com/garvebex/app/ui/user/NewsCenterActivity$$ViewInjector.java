/*
 * Binds four views from the NewsCenterActivity layout to its fields. inject looks up each id as a
 * required view and casts it into the matching field. reset sets the same four fields back to
 * null, so the fields can be used only between the two calls.
 */
package com.garvebex.app.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class NewsCenterActivity$$ViewInjector<T extends com.garvebex.app.ui.user.NewsCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, and the quoted description
    // names the field in the error message.
    view = finder.findRequiredView(source, R.id.right_txt, "field 'rightText'");
    target.rightText = finder.castView(view, R.id.right_txt, "field 'rightText'");
    view = finder.findRequiredView(source, R.id.edit_arae, "field 'editArea'");
    target.editArea = finder.castView(view, R.id.edit_arae, "field 'editArea'");
    view = finder.findRequiredView(source, R.id.record_as_readed, "field 'recordAsReaded'");
    target.recordAsReaded = finder.castView(view, R.id.record_as_readed, "field 'recordAsReaded'");
    view = finder.findRequiredView(source, R.id.all_delete, "field 'allDelete'");
    target.allDelete = finder.castView(view, R.id.all_delete, "field 'allDelete'");
  }

  /**
   * Drops the view references so the target no longer holds views from its previous layout.
   */
  @Override public void reset(T target) {
    target.rightText = null;
    target.editArea = null;
    target.recordAsReaded = null;
    target.allDelete = null;
  }
}
