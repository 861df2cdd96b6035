/*
 * Binds the five password inputs and two section layouts of PayPasswordActivity to its fields, and
 * routes clicks on the commit button to onCLick. Each view is looked up by id as a required view
 * and cast to the field's type before it is stored. reset nulls the same seven fields afterwards.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class PayPasswordActivity$$ViewInjector<T extends PayPasswordActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_new_psw, "field 'setNewPsw'");
    target.setNewPsw = finder.castView(view, R.id.set_new_psw, "field 'setNewPsw'");
    view = finder.findRequiredView(source, R.id.set_new_psw_again, "field 'setNewPswAgain'");
    target.setNewPswAgain = finder.castView(view, R.id.set_new_psw_again, "field 'setNewPswAgain'");
    view = finder.findRequiredView(source, R.id.change_old_psw, "field 'changeOldPsw'");
    target.changeOldPsw = finder.castView(view, R.id.change_old_psw, "field 'changeOldPsw'");
    view = finder.findRequiredView(source, R.id.change_new_psw, "field 'changeNewPsw'");
    target.changeNewPsw = finder.castView(view, R.id.change_new_psw, "field 'changeNewPsw'");
    view = finder.findRequiredView(source, R.id.change_new_psw_again, "field 'changeNewPswAgain'");
    target.changeNewPswAgain = finder.castView(view, R.id.change_new_psw_again, "field 'changeNewPswAgain'");
    // The field name follows the layout id's spelling, chnage, so both must be renamed together.
    view = finder.findRequiredView(source, R.id.layout_chnage_password, "field 'layoutChnagePassword'");
    target.layoutChnagePassword = finder.castView(view, R.id.layout_chnage_password, "field 'layoutChnagePassword'");
    view = finder.findRequiredView(source, R.id.layout_set_password, "field 'layoutSetPassword'");
    target.layoutSetPassword = finder.castView(view, R.id.layout_set_password, "field 'layoutSetPassword'");
    // The commit button is bound only to the method and has no field; the debouncing listener
    // filters rapid repeat taps before they reach onCLick.
    view = finder.findRequiredView(source, R.id.commit, "method 'onCLick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCLick(p0);
        }
      });
  }

  /**
   * Only the seven field references are cleared; the commit listener stays on its view.
   */
  @Override
  public void reset(T target) {
    target.setNewPsw = null;
    target.setNewPswAgain = null;
    target.changeOldPsw = null;
    target.changeNewPsw = null;
    target.changeNewPswAgain = null;
    target.layoutChnagePassword = null;
    target.layoutSetPassword = null;
  }
}
