/*
 * Binds the views of an AwardDaigoujunActivity layout to its fields with Butter Knife and routes
 * two clicks back to it. inject resolves each id against the source, casts the view and stores it
 * on the target, then attaches click listeners; reset clears the same fields afterwards. inject
 * must run before the activity reads any of these fields.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class AwardDaigoujunActivity$$ViewInjector<T extends com.garvebex.app.activity.AwardDaigoujunActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.daigouOrderNum = finder.castView((View) finder.findRequiredView(source, R.id.daigou_order_num, "field 'daigouOrderNum'"), R.id.daigou_order_num, "field 'daigouOrderNum'");
    target.awardMoneyRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.award_money_recyclerview, "field 'awardMoneyRecyclerview'"), R.id.award_money_recyclerview, "field 'awardMoneyRecyclerview'");
    target.awardNum = finder.castView((View) finder.findRequiredView(source, R.id.award_num, "field 'awardNum'"), R.id.award_num, "field 'awardNum'");
    target.tvAwardMoney = finder.castView((View) finder.findRequiredView(source, R.id.tv_award_money, "field 'tvAwardMoney'"), R.id.tv_award_money, "field 'tvAwardMoney'");
    View view;
    // The button view is looked up once and used twice: cast into btnAward, and given a debouncing
    // listener that forwards to target.onClick.
    view = (View) finder.findRequiredView(source, R.id.btn_award, "field 'btnAward' and method 'onClick'");
    target.btnAward = finder.castView(view, R.id.btn_award, "field 'btnAward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is not stored on any field; it exists here only to forward its clicks to the same
    // onClick, which tells the two apart by id.
    view = (View) finder.findRequiredView(source, R.id.awards_daigoujun_count, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four avatar views are gathered in order user_1 to user_4, so imageViews index 0 is
    // user_1.
    target.imageViews = ButterKnife.Finder.listOf(
        (com.garvebex.app.ui.view.roundedview.RoundedImageView) finder.findRequiredView(source, R.id.user_1, "field 'imageViews'"),
        (com.garvebex.app.ui.view.roundedview.RoundedImageView) finder.findRequiredView(source, R.id.user_2, "field 'imageViews'"),
        (com.garvebex.app.ui.view.roundedview.RoundedImageView) finder.findRequiredView(source, R.id.user_3, "field 'imageViews'"),
        (com.garvebex.app.ui.view.roundedview.RoundedImageView) finder.findRequiredView(source, R.id.user_4, "field 'imageViews'")
    );
  }

  /**
   * Only the field references are nulled; the click listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.daigouOrderNum = null;
    target.awardMoneyRecyclerview = null;
    target.awardNum = null;
    target.tvAwardMoney = null;
    target.btnAward = null;
    target.imageViews = null;
  }
}
