/*
 * Connects the award record row holder to its four views. inject looks up each required id inside
 * the row, casts the view to the field's type and stores it in the holder. reset sets those fields
 * back to null. ButterKnife.inject in the holder's constructor runs inject, so the fields are
 * filled before any binding.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class AwardDaigoujunRecordsAdapter$ViewHolder$$ViewInjector<T extends AwardDaigoujunRecordsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error ButterKnife raises when this id is absent from
    // the row layout.
    view = finder.findRequiredView(source, R.id.award_user, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.award_user, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.award_user_name, "field 'award_user_name'");
    target.award_user_name = finder.castView(view, R.id.award_user_name, "field 'award_user_name'");
    view = finder.findRequiredView(source, R.id.award_jine, "field 'award_jine'");
    target.award_jine = finder.castView(view, R.id.award_jine, "field 'award_jine'");
    view = finder.findRequiredView(source, R.id.award_time, "field 'award_time'");
    target.award_time = finder.castView(view, R.id.award_time, "field 'award_time'");
  }

  @Override public void reset(T target) {
    target.headImg = null;
    target.award_user_name = null;
    target.award_jine = null;
    target.award_time = null;
  }
}
