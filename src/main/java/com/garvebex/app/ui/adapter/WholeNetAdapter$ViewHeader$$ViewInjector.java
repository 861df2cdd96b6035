/*
 * Binds the views of WholeNetAdapter.ViewHeader. inject finds each required view in the source by
 * its id, casts it to the field's type where one is needed, and stores it on the target. reset
 * sets the same six fields back to null. inject must run before the header uses any field. If an
 * id is missing or the view has another type, the finder fails with the quoted field name.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.LoopViewPager;

public class WholeNetAdapter$ViewHeader$$ViewInjector<T extends WholeNetAdapter.ViewHeader> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_vp, "field 'activie_vp'");
        target.activie_vp = (LoopViewPager) finder.castView(view, R.id.common_vp, "field 'activie_vp'");
        view = finder.findRequiredView(source, R.id.ll_vp, "field 'll_vp'");
        target.ll_vp = (LinearLayout) finder.castView(view, R.id.ll_vp, "field 'll_vp'");
        view = finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'");
        target.ll_banner = (FrameLayout) finder.castView(view, R.id.ll_banner, "field 'll_banner'");
        // Here the ids and the field names differ: zhiyou fills haitao and youhuizhibo fills
        // youhui. These three fields are plain Views, so no cast is made.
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
