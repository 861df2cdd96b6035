/*
 * Binds the banner header's views onto a GoodsForCouponAdapter.ViewHeader. inject looks up six
 * views by id in the source through the finder, casts the pager, dot row and frame to their widget
 * types, and stores each one on the target; reset sets the same six fields back to null.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.LoopViewPager;

public class GoodsForCouponAdapter$ViewHeader$$ViewInjector<T extends GoodsForCouponAdapter.ViewHeader> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted string names the
    // field in that error.
    view = (View) finder.findRequiredView(source, R.id.common_vp, "field 'activie_vp'");
    target.activie_vp = (LoopViewPager) finder.castView(view, R.id.common_vp, "field 'activie_vp'");
    view = (View) finder.findRequiredView(source, R.id.ll_vp, "field 'll_vp'");
    target.ll_vp = (LinearLayout) finder.castView(view, R.id.ll_vp, "field 'll_vp'");
    view = (View) finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'");
    target.ll_banner = (FrameLayout) finder.castView(view, R.id.ll_banner, "field 'll_banner'");
    // The field names in these labels do not always match the ids: haitao is read from R.id.zhiyou
    // and youhui from R.id.youhuizhibo.
    view = (View) finder.findRequiredView(source, R.id.zhiyou, "field 'haitao'");
    target.haitao = view;
    view = (View) finder.findRequiredView(source, R.id.baicai, "field 'baicai'");
    target.baicai = view;
    view = (View) finder.findRequiredView(source, R.id.youhuizhibo, "field 'youhui'");
    target.youhui = view;
  }

  @Override public void reset(T target) {
    target.activie_vp = null;
    target.ll_vp = null;
    target.ll_banner = null;
    target.haitao = null;
    target.baicai = null;
    target.youhui = null;
  }
}
