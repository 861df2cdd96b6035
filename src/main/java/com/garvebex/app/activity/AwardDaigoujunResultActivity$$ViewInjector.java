/*
 * Binds the result activity's views and click handlers for ButterKnife. inject looks up each
 * required view in the source and casts it into the target's fields. It routes the submit button,
 * the three payment rows and the back row to the target's single onClick, which tells them apart
 * by view id. reset clears the injected fields only; the click listeners set here stay attached to
 * their views.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class AwardDaigoujunResultActivity$$ViewInjector<T extends AwardDaigoujunResultActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView call throws an exception naming the field or method when the id is
     * absent from the layout, so the layout must contain every id used here.
     */
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.aliCheck = finder.castView(finder.findRequiredView(source, R.id.ali_check, "field 'aliCheck'"), R.id.ali_check, "field 'aliCheck'");
        target.weixinCheck = finder.castView(finder.findRequiredView(source, R.id.weixin_check, "field 'weixinCheck'"), R.id.weixin_check, "field 'weixinCheck'");
        target.zhanghuyueCheck = finder.castView(finder.findRequiredView(source, R.id.zhanghu_yue_check, "field 'zhanghuyueCheck'"), R.id.zhanghu_yue_check, "field 'zhanghuyueCheck'");
        View view;
        // The submit view is looked up once and serves both as the tvDefraySubmit field and as a
        // click source, which is why its description names both.
        view = finder.findRequiredView(source, R.id.tv_defray_submit, "field 'tvDefraySubmit' and method 'onClick'");
        target.tvDefraySubmit = finder.castView(view, R.id.tv_defray_submit, "field 'tvDefraySubmit'");
        // DebouncingOnClickListener limits how many rapid repeat taps reach onClick.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        target.yue_layout = finder.castView(finder.findRequiredView(source, R.id.yue_layout, "field 'yue_layout'"), R.id.yue_layout, "field 'yue_layout'");
        target.yue = finder.castView(finder.findRequiredView(source, R.id.yue, "field 'yue'"), R.id.yue, "field 'yue'");
        // The back, alipay, weixin and zhanghu_yue rows are click sources with no field, so their
        // views are used only to attach listeners.
        view = finder.findRequiredView(source, R.id.back_to_orders, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.alipay, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.weixin, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        view = finder.findRequiredView(source, R.id.zhanghu_yue, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clicked
                    ) {
                        target.onClick(clicked);
                    }
                });
        // The list order follows the ids: index 0 is layout01 and index 1 is layout02, which the
        // activity relies on when it swaps between them.
        target.views = finder.listOf(
        finder.<android.view.View>findRequiredView(source, R.id.layout01, "field 'views'"),
        finder.<android.view.View>findRequiredView(source, R.id.layout02, "field 'views'"));
    }

    /**
     * Nulls exactly the fields inject assigned, so the target must not use them afterwards.
     */
    public void reset(T target) {
        target.aliCheck = null;
        target.weixinCheck = null;
        target.zhanghuyueCheck = null;
        target.tvDefraySubmit = null;
        target.yue_layout = null;
        target.yue = null;
        target.views = null;
    }
}
