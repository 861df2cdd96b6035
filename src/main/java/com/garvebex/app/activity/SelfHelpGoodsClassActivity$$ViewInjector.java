/*
 * Binds classfyArea to the classfy_area view and forwards debounced clicks on it to the activity's
 * onClick; reset clears the field again.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class SelfHelpGoodsClassActivity$$ViewInjector<T extends SelfHelpGoodsClassActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view serves both the field and the click handler, and it throws if classfy_area is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.classfy_area, "field 'classfyArea' and method 'onClick'");
    target.classfyArea = (RelativeLayout) finder.castView(view, R.id.classfy_area, "field 'classfyArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void reset(T target) {

    // Nulled so the activity drops the view reference when unbound.
    target.classfyArea = null;
  }
}
