/*
 * Binds the invite screen's views to the activity's fields by resource id. Clicks on the invite
 * button and on the copy-code layout are sent to the activity's onClick through debouncing
 * listeners. inject must run after the layout is set, because every lookup is required and fails
 * when a view is missing or has the wrong type. reset clears the same seven fields.
 */
package com.garvebex.app.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

public class InviteFriendsActivity$$ViewInjector<T extends InviteFriendsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted description is used only in the error raised when the view is absent or cannot be
    // cast.
    target.textViewCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invite_code, "field 'textViewCode'"), R.id.invite_code, "field 'textViewCode'");
    View view;
    // One lookup serves both the field and its click listener, so the view is kept in a reused
    // local.
    view = (View) finder.findRequiredView(source, R.id.invite_btn, "field 'inviteButton' and method 'onClick'");
    target.inviteButton = (FButton) finder.castView(view, R.id.invite_btn, "field 'inviteButton'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_copy, "field 'layoutCopyCode' and method 'onClick'");
    target.layoutCopyCode = (LinearLayout) finder.castView(view, R.id.layout_copy, "field 'layoutCopyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    target.inviteCouponTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invite_coupon, "field 'inviteCouponTv'"), R.id.invite_coupon, "field 'inviteCouponTv'");
    target.inviteCouponExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.invite_coupon_explain, "field 'inviteCouponExplain'"), R.id.invite_coupon_explain, "field 'inviteCouponExplain'");
    target.rulesCondition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rules_condition, "field 'rulesCondition'"), R.id.rules_condition, "field 'rulesCondition'");
    target.rulesFriendsCoupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.rules_friends_coupon, "field 'rulesFriendsCoupon'"), R.id.rules_friends_coupon, "field 'rulesFriendsCoupon'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.textViewCode = null;
    target.inviteButton = null;
    target.layoutCopyCode = null;
    target.inviteCouponTv = null;
    target.inviteCouponExplain = null;
    target.rulesCondition = null;
    target.rulesFriendsCoupon = null;
  }
}
