/*
 * Wires the ShareBuyActivity layout into the activity's fields and click handler through
 * ButterKnife's injector contract. inject looks up each required view in source, casts it to the
 * field's type and stores it on the target. It then routes four clickable views to target.onClick
 * and gathers six views into one ordered list. reset clears every field inject filled, so the
 * target no longer holds those views.
 */
package com.garvebex.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class ShareBuyActivity$$ViewInjector<T extends com.garvebex.app.activity.ShareBuyActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception naming the field or method when an id is missing from
   * source. So an incomplete layout stops injection at the first absent view rather than leaving a
   * null field behind.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.myShareOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_share_ordernum, "field 'myShareOrderNum'"), R.id.my_share_ordernum, "field 'myShareOrderNum'");
    target.myFanliMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_fanli_money, "field 'myFanliMoney'"), R.id.my_fanli_money, "field 'myFanliMoney'");
    target.fanliRuleExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fanli_rule_explain, "field 'fanliRuleExplain'"), R.id.fanli_rule_explain, "field 'fanliRuleExplain'");
    target.vipAndDiscount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.vip_level_and_discount, "field 'vipAndDiscount'"), R.id.vip_level_and_discount, "field 'vipAndDiscount'");
    target.tvPuCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pucode, "field 'tvPuCode'"), R.id.pucode, "field 'tvPuCode'");
    target.myShareEffectivieOrderNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.my_share_effective_ordernum, "field 'myShareEffectivieOrderNum'"), R.id.my_share_effective_ordernum, "field 'myShareEffectivieOrderNum'");
    target.orderAgain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_again_num_and_discount, "field 'orderAgain'"), R.id.order_again_num_and_discount, "field 'orderAgain'");
    target.vipLevelRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.vip_level_recyclerview, "field 'vipLevelRecyclerView'"), R.id.vip_level_recyclerview, "field 'vipLevelRecyclerView'");
    target.userHeadImg = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.user_head_img, "field 'userHeadImg'"), R.id.user_head_img, "field 'userHeadImg'");
    // All four click targets share one onClick, which tells them apart by view id. Each is wrapped
    // in a DebouncingOnClickListener so that repeated taps close together are collapsed. The
    // listener is set on the view, not stored on the target, which is why reset has nothing to
    // clear for them.
    view = (View) finder.findRequiredView(source, R.id.share_view_01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share_view_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fanli_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.pucode_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list order must match the indices used by the activity. Index 0 is invite_1, 1 is
    // invite_2, 2 and 3 are the two tab labels, and 4 and 5 are the two underline views.
    target.inviteViews = ButterKnife.Finder.listOf(
      finder.<android.view.View>findRequiredView(source, R.id.invite_1, "field 'inviteViews'"),
      finder.<android.view.View>findRequiredView(source, R.id.invite_2, "field 'inviteViews'"),
      finder.<android.view.View>findRequiredView(source, R.id.share_tv_01, "field 'inviteViews'"),
      finder.<android.view.View>findRequiredView(source, R.id.share_tv_02, "field 'inviteViews'"),
      finder.<android.view.View>findRequiredView(source, R.id.share_line_01, "field 'inviteViews'"),
      finder.<android.view.View>findRequiredView(source, R.id.share_line_02, "field 'inviteViews'")
    );
  }

  /**
   * Only fields are nulled. The click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.myShareOrderNum = null;
    target.myFanliMoney = null;
    target.fanliRuleExplain = null;
    target.vipAndDiscount = null;
    target.tvPuCode = null;
    target.myShareEffectivieOrderNum = null;
    target.orderAgain = null;
    target.vipLevelRecyclerView = null;
    target.userHeadImg = null;
    target.inviteViews = null;
  }
}
