/*
 * Connects BingdingActivity's annotated fields and click handler to the views of its layout.
 * inject looks up each required view by id, casts it to the field's type and stores it. It then
 * wires three buttons to target.onClick and collects the same three buttons into listButton. reset
 * clears the fields again.
 */
package com.garvebex.app.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class BingdingActivity$$ViewInjector<T extends com.garvebex.app.ui.user.BingdingActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if an id is missing from the source, so each of these views must exist
   * in the layout being injected.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.phoneNum = finder.castView(finder.findRequiredView(source, R.id.phone_num, "field 'phoneNum'"), R.id.phone_num, "field 'phoneNum'");
    target.codeNum = finder.castView(finder.findRequiredView(source, R.id.code_num, "field 'codeNum'"), R.id.code_num, "field 'codeNum'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.edt_password, "field 'password'"), R.id.edt_password, "field 'password'");
    target.ViewPassword = finder.castView(finder.findRequiredView(source, R.id.layout_password, "field 'ViewPassword'"), R.id.layout_password, "field 'ViewPassword'");
    target.viewSwitch = finder.castView(finder.findRequiredView(source, R.id.view_switch, "field 'viewSwitch'"), R.id.view_switch, "field 'viewSwitch'");
    View view;
    view = finder.findRequiredView(source, R.id.getcode, "method 'onClick'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one's reset
    // has run on the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.binding_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The order here fixes the list index: getcode is element 0, which
    // BingdingActivity.setTextViewVerification reads.
    target.listButton = ButterKnife.Finder.listOf(
        finder.<info.hoang8f.widget.FButton>findRequiredView(source, R.id.getcode, "field 'listButton'"),
        finder.<info.hoang8f.widget.FButton>findRequiredView(source, R.id.binding_btn, "field 'listButton'"),
        finder.<info.hoang8f.widget.FButton>findRequiredView(source, R.id.cancel_btn, "field 'listButton'"));
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.phoneNum = null;
    target.codeNum = null;
    target.password = null;
    target.ViewPassword = null;
    target.viewSwitch = null;
    target.listButton = null;
  }
}
