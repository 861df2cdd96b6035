/*
 * Wires the activity's views after the base injector has bound its own. selectJine and toAward are
 * looked up as required views, and a click on toAward is forwarded to the activity's onClick.
 * reset clears both references after the base reset.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity$$ViewInjector;

public class AwardDaigoujunReCordsActivity$$ViewInjector<T extends com.garvebex.app.activity.AwardDaigoujunReCordsActivity> extends BaseRecyclerViewActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.selectJine = (TextView) finder.castView(finder.findRequiredView(source, R.id.select_jine, "field 'selectJine'"), R.id.select_jine, "field 'selectJine'");
    View view;
    view = finder.findRequiredView(source, R.id.to_award, "field 'toAward' and method 'onClick'");
    target.toAward = (TextView) finder.castView(view, R.id.to_award, "field 'toAward'");
    // The debouncing wrapper ignores a second tap that arrives before it re-enables, so a burst of
    // taps reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.selectJine = null;
    target.toAward = null;
  }
}
