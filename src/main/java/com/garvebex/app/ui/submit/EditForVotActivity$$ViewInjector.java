/*
 * Binds the three view fields of EditForVotActivity by resource id. inject looks up each view as
 * required and casts it to the field's type; reset sets the same three fields back to null so the
 * activity stops holding the views.
 */
package com.garvebex.app.ui.submit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class EditForVotActivity$$ViewInjector<T extends com.garvebex.app.ui.submit.EditForVotActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from the source, so the layout must contain all
   * three ids before initView reads these fields.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activities_name, "field 'activitiesName'");
    target.activitiesName = (TextView) finder.castView(view, R.id.activities_name, "field 'activitiesName'");
    view = finder.findRequiredView(source, R.id.select_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.select_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = (EditText) finder.castView(view, R.id.description, "field 'description'");
  }

  @Override public void reset(T target) {
    target.activitiesName = null;
    target.recyclerView = null;
    target.description = null;
  }
}
