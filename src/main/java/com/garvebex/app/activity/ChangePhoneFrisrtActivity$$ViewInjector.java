/*
 * Binds the first step screen's views with ButterKnife: inject finds the password and phone fields
 * by id, casts them onto the activity, and sends debounced clicks on the next button to the
 * activity's onClick, while reset clears the two field references.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class ChangePhoneFrisrtActivity$$ViewInjector<T extends ChangePhoneFrisrtActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.editPwd = finder.castView((View) finder.findRequiredView(source, R.id.old_psw, "field 'editPwd'"), R.id.old_psw, "field 'editPwd'");
    target.editPhone = finder.castView((View) finder.findRequiredView(source, R.id.phone_num, "field 'editPhone'"), R.id.phone_num, "field 'editPhone'");
    View view;
    // findRequiredView throws when an id is missing from the inflated layout, so the layout must
    // hold all three ids.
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
    target.editPwd = null;
    target.editPhone = null;
  }
}
