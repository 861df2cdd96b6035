/*
 * Attaches a debouncing click listener to each of five views: the minus and plus controls, the
 * discount row, the spec row and the next-step button. Every listener passes the clicked view to
 * the activity's OnClick, which tells them apart by id; no fields are bound, so reset has nothing
 * to clear.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class SelfHelpGoodsActivity$$ViewInjector<T extends SelfHelpGoodsActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, so all five ids must exist
    // in activity_self_help_goods_detail.
    view = finder.findRequiredView(source, R.id.less_number, "method 'OnClick'");
    // Each debounced listener drops rapid repeat taps before forwarding the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plus_number, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_discount_lin, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_spec_lin, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next_step, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Left empty because inject assigns no fields of the target.
   */
  @Override
  public void reset(T target) {
  }
}
