/*
 * Butter Knife injector for SetFragment: inject looks up each required view by id in source,
 * stores four of them in the target's fields after casting, and gives nine ids a debouncing click
 * listener that forwards to target.onClick. The listeners are the only link to the activity's
 * logic, so an id present in SetFragment's @OnClick list but missing here never reaches onClick.
 * reset undoes only the field assignments.
 */
package com.garvebex.app.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

// Generated code from Butter Knife. Do not modify!
public class SetFragment$$ViewInjector<T extends com.garvebex.app.ui.setting.SetFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into that error message, so a layout missing any of these ids fails at injection rather than
    // later.
    view = (View) finder.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onClick'");
    // castView throws if the found view is not an FButton, naming the field in the message.
    target.btnLoginOut = (FButton) finder.castView(view, R.id.btn_login_out, "field 'btnLoginOut'");
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next main-loop pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.version_name, "field 'versionNumber'");
    target.versionNumber = (TextView) finder.castView(view, R.id.version_name, "field 'versionNumber'");
    view = (View) finder.findRequiredView(source, R.id.cache_size, "field 'appCaching'");
    target.appCaching = (TextView) finder.castView(view, R.id.cache_size, "field 'appCaching'");
    view = (View) finder.findRequiredView(source, R.id.safa_area, "field 'accountAndSafety'");
    target.accountAndSafety = (LinearLayout) finder.castView(view, R.id.safa_area, "field 'accountAndSafety'");
    // This and the following ids are bound only for clicks; no field receives them, so SetFragment
    // must not expect a reference to these views.
    view = (View) finder.findRequiredView(source, R.id.personal_area, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.password_modify, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.version_area, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.encourage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.clear_area, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.bind_social_account, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.account_and_safety, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.privacy_policies, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.btnLoginOut = null;
    target.versionNumber = null;
    target.appCaching = null;
    target.accountAndSafety = null;
  }
}
