/*
 * Binds the address editor's views. The area text and the save button each get a debounced click
 * listener that forwards to target.onClick. Four edit texts are gathered into viewList in the
 * order name, phone, detail address, email. The activity reads the fields by index, so that order
 * must not change.
 */
package com.garvebex.app.ui.main.myfragment.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

public class AddressEditActivity$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.address.AddressEditActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area, "field 'tv_address' and method 'onClick'");
    target.tv_address = (TextView) finder.castView(view, R.id.area, "field 'tv_address'");
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap does not save twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "field 'fButton' and method 'onClick'");
    target.fButton = (FButton) finder.castView(view, R.id.save, "field 'fButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The list order fixes the indexes 0 to 3 that the activity reads and fills.
    target.viewList = ButterKnife.Finder.listOf(
        finder.<EditText>findRequiredView(source, R.id.name, "field 'viewList'"), 
        finder.<EditText>findRequiredView(source, R.id.phone_num, "field 'viewList'"), 
        finder.<EditText>findRequiredView(source, R.id.address_detail, "field 'viewList'"), 
        finder.<EditText>findRequiredView(source, R.id.email, "field 'viewList'"));
  }

  /**
   * Clearing these fields releases the activity's references to the bound views.
   */
  @Override public void reset(T target) {
    target.tv_address = null;
    target.fButton = null;
    target.viewList = null;
  }
}
