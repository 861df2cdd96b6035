/*
 * Fills the @InjectView fields of JdGoodsAdapter.ViewHeader for ButterKnife. inject looks up each
 * view by id under source and fails with the quoted field name if one is absent. Where the field
 * type is narrower than View, it casts the view to that type. reset sets the same six fields back
 * to null, so the holder stops referencing its views.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.LoopViewPager;

public class JdGoodsAdapter$ViewHeader$$ViewInjector<T extends JdGoodsAdapter.ViewHeader> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_vp, "field 'activie_vp'");
    target.activie_vp = finder.castView(view, R.id.common_vp, "field 'activie_vp'");
    view = finder.findRequiredView(source, R.id.ll_vp, "field 'll_vp'");
    target.ll_vp = finder.castView(view, R.id.ll_vp, "field 'll_vp'");
    view = finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'");
    target.ll_banner = finder.castView(view, R.id.ll_banner, "field 'll_banner'");
    // The haitao field is bound to the zhiyou id, matching its annotation in ViewHeader. The three
    // entry views are plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.zhiyou, "field 'haitao'");
    target.haitao = view;
    view = finder.findRequiredView(source, R.id.baicai, "field 'baicai'");
    target.baicai = view;
    view = finder.findRequiredView(source, R.id.youhuizhibo, "field 'youhui'");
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
