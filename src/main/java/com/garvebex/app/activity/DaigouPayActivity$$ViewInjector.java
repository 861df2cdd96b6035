/*
 * Binds the pay screen's views into the activity's fields and sends clicks on eight views to its
 * single onClick handler. inject looks up each id through the Finder, casts the view to the
 * field's type, and for clickable ids adds a debouncing listener. reset later nulls every field
 * that inject set.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class DaigouPayActivity$$ViewInjector<T extends com.garvebex.app.activity.DaigouPayActivity> implements ButterKnife.Injector<T> {
	/**
	 * The same view variable is reused when an id needs both a field and a listener, so the
	 * listener goes on the exact view that was cast into the field. The string passed with each
	 * lookup only labels the error raised when a required id is absent from the layout.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.alipay, "field 'aliPay' and method 'onClick'");
		target.aliPay = finder.castView(view, R.id.alipay, "field 'aliPay'");
		// DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
		// is still pending, so a quick double tap on a pay button reaches onClick once rather than
		// twice.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.weixin, "field 'weiXin' and method 'onClick'");
		target.weiXin = finder.castView(view, R.id.weixin, "field 'weiXin'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		target.aliCheck = finder.castView(finder.findRequiredView(source, R.id.ali_check, "field 'aliCheck'"), R.id.ali_check, "field 'aliCheck'");
		target.weixinCheck = finder.castView(finder.findRequiredView(source, R.id.weixin_check, "field 'weixinCheck'"), R.id.weixin_check, "field 'weixinCheck'");
		target.zhanghuyueCheck = finder.castView(finder.findRequiredView(source, R.id.zhanghu_yue_check, "field 'zhanghuyueCheck'"), R.id.zhanghu_yue_check, "field 'zhanghuyueCheck'");
		view = finder.findRequiredView(source, R.id.tv_defray_submit, "field 'submitText' and method 'onClick'");
		target.submitText = finder.castView(view, R.id.tv_defray_submit, "field 'submitText'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
		target.tvDescription = finder.castView(finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
		view = finder.findRequiredView(source, R.id.btn_pay_share, "field 'btnPayShare' and method 'onClick'");
		target.btnPayShare = finder.castView(view, R.id.btn_pay_share, "field 'btnPayShare'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_view_order, "field 'btnViewOrder' and method 'onClick'");
		target.btnViewOrder = finder.castView(view, R.id.btn_view_order, "field 'btnViewOrder'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		target.headTvTitle = finder.castView(finder.findRequiredView(source, R.id.head_tv_title, "field 'headTvTitle'"), R.id.head_tv_title, "field 'headTvTitle'");
		target.explainTransFee = finder.castView(finder.findRequiredView(source, R.id.explain_trans_fee, "field 'explainTransFee'"), R.id.explain_trans_fee, "field 'explainTransFee'");
		target.yue_layout = finder.castView(finder.findRequiredView(source, R.id.yue_layout, "field 'yue_layout'"), R.id.yue_layout, "field 'yue_layout'");
		target.tv_yue = finder.castView(finder.findRequiredView(source, R.id.yue, "field 'tv_yue'"), R.id.yue, "field 'tv_yue'");
		target.youhui = finder.castView(finder.findRequiredView(source, R.id.youhui, "field 'youhui'"), R.id.youhui, "field 'youhui'");
		// The back arrow, the balance row and the freight-explanation row are bound only for
		// clicks; the activity keeps no field for any of them.
		view = finder.findRequiredView(source, R.id.head_img_backtrack, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.zhanghu_yue, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.to_trans_lin, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onClick(p0);
				}
			});
		// The list order matters: index 0 is layout01 and index 1 is layout02, and the activity
		// switches between the two panels by those indexes.
		target.views = ButterKnife.Finder.listOf(
				finder.<android.view.View>findRequiredView(source, R.id.layout01, "field 'views'"), 
				finder.<android.view.View>findRequiredView(source, R.id.layout02, "field 'views'")
		);
	}

	/**
	 * Only fields are cleared here; the listeners attached in inject are not removed from their
	 * views.
	 */
	@Override public void reset(T target) {
		target.aliPay = null;
		target.weiXin = null;
		target.aliCheck = null;
		target.weixinCheck = null;
		target.zhanghuyueCheck = null;
		target.submitText = null;
		target.tvTitle = null;
		target.tvDescription = null;
		target.btnPayShare = null;
		target.btnViewOrder = null;
		target.headTvTitle = null;
		target.explainTransFee = null;
		target.yue_layout = null;
		target.tv_yue = null;
		target.youhui = null;
		target.views = null;
	}
}
