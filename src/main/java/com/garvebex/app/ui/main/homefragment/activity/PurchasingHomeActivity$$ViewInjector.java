/*
 * Binds the orderEntrance TextView of PurchasingHomeActivity and routes its clicks to the
 * activity's onClick. reset clears the field again.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class PurchasingHomeActivity$$ViewInjector<T extends com.garvebex.app.ui.main.homefragment.activity.PurchasingHomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_entrance, "field 'orderEntrance' and method 'onClick'");
    target.orderEntrance = (TextView) finder.castView(view, R.id.tv_order_entrance, "field 'orderEntrance'");
    // target is final so this debouncing listener can capture it. onClick receives the clicked
    // view and switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    target.orderEntrance = null;
  }
}
