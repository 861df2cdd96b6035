/*
 * Binds the banner header's views for HomeChoiceAdapter.ViewHeader. inject finds each required
 * view by id in source, casts it to the field's type and stores it on the target. reset sets all
 * six fields back to null.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.LoopViewPager;

public class HomeChoiceAdapter$ViewHeader$$ViewInjector<T extends HomeChoiceAdapter.ViewHeader>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_vp, "field 'activie_vp'");
        target.activie_vp = (LoopViewPager) finder.castView(view, R.id.common_vp, "field 'activie_vp'");
        view = finder.findRequiredView(source, R.id.ll_vp, "field 'll_vp'");
        target.ll_vp = (LinearLayout) finder.castView(view, R.id.ll_vp, "field 'll_vp'");
        view = finder.findRequiredView(source, R.id.ll_banner, "field 'll_banner'");
        target.ll_banner = (FrameLayout) finder.castView(view, R.id.ll_banner, "field 'll_banner'");
        // These three are stored as plain View with no cast, because ViewHeader only sets click
        // listeners on them. The id zhiyou fills the field haitao.
        view = finder.findRequiredView(source, R.id.zhiyou, "field 'haitao'");
        target.haitao = view;
        view = finder.findRequiredView(source, R.id.baicai, "field 'baicai'");
        target.baicai = view;
        view = finder.findRequiredView(source, R.id.youhuizhibo, "field 'youhui'");
        target.youhui = view;
    }

    @Override
    public void reset(T target) {
        target.activie_vp = null;
        target.ll_vp = null;
        target.ll_banner = null;
        target.haitao = null;
        target.baicai = null;
        target.youhui = null;
    }
}
