/*
 * Binds the second step screen with ButterKnife: it assigns the phone field, the get-code button
 * and the code field onto the activity. It attaches debounced listeners so that clicks on both the
 * get-code button and the next button reach the same onClick, which tells them apart by view id.
 * reset clears the three references.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class ChangePhoneSecondActivity$$ViewInjector<T extends ChangePhoneSecondActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.editPhone = finder.castView((View) finder.findRequiredView(source, R.id.phone_num, "field 'editPhone'"), R.id.phone_num, "field 'editPhone'");
    View view;
    // One lookup serves both the butCode field and the click binding, so the listener sits on the
    // same view object the activity holds.
    view = finder.findRequiredView(source, R.id.getcode, "field 'butCode' and method 'onClick'");
    target.butCode = finder.castView(view, R.id.getcode, "field 'butCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.editCode = finder.castView((View) finder.findRequiredView(source, R.id.code_num, "field 'editCode'"), R.id.code_num, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.next_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  @Override public void reset(T target) {
    target.editPhone = null;
    target.butCode = null;
    target.editCode = null;
  }
}
