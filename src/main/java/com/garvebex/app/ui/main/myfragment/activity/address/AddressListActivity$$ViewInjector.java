/*
 * Wires the address_recycler view and but_add_address button into the activity's recyclerView and
 * button fields, and routes button clicks through a debouncing listener to the activity's onClick.
 * The reset method clears both fields.
 */
package com.garvebex.app.ui.main.myfragment.activity.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class AddressListActivity$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.address.AddressListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.address_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.but_add_address, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.but_add_address, "field 'button'");
    // The button's view is found as required, so a missing id fails here, before any click can
    // reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.button = null;
  }
}
