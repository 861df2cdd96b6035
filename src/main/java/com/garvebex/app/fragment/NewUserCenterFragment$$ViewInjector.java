/*
 * Binds NewUserCenterFragment's annotated view fields to views found in an inflated layout, and
 * sends clicks from fifteen views to the fragment's single onClick(View). inject() looks up each
 * view by resource id, casts it to the field's type, and wraps click handling in a debouncing
 * listener. reset() clears the stored field references again. The fragment calls
 * ButterKnife.inject(this, view) in onCreateView, and after that every field set here is non-null.
 */
package com.garvebex.app.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

/**
 * The type parameter T lets the same binding serve NewUserCenterFragment or any subclass, since it
 * only touches fields and the onClick method declared there.
 */
public class NewUserCenterFragment$$ViewInjector<T extends com.garvebex.app.fragment.NewUserCenterFragment> implements ButterKnife.Injector<T> {
    /**
     * source is the root view handed to ButterKnife.inject. findRequiredView throws, quoting the
     * description text, when an id is missing from the layout. So every id below must exist, or
     * injection stops before the remaining fields are set.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The one local view variable is reused. A view that is both a field and a click target is
        // found once, stored in the field, then given its listener.
        view = finder.findRequiredView(source, R.id.more_data, "field 'moreDataLin' and method 'onClick'");
        target.moreDataLin = finder.castView(view, R.id.more_data, "field 'moreDataLin'");
        // DebouncingOnClickListener drops further clicks until the main thread has run the
        // re-enable step it posts. It then passes the clicked view to target.onClick, which
        // switches on that view's id.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        target.moreDataViewsLin = finder.castView(finder.findRequiredView(source, R.id.more_data_views, "field 'moreDataViewsLin'"), R.id.more_data_views, "field 'moreDataViewsLin'");
        target.buttonsRecyclerView = finder.castView(finder.findRequiredView(source, R.id.buttons_recyclerview, "field 'buttonsRecyclerView'"), R.id.buttons_recyclerview, "field 'buttonsRecyclerView'");
        view = finder.findRequiredView(source, R.id.user_head_img, "field 'imgAvater' and method 'onClick'");
        target.imgAvater = finder.castView(view, R.id.user_head_img, "field 'imgAvater'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        target.iv_msg_num = finder.castView(finder.findRequiredView(source, R.id.msg_attention_point, "field 'iv_msg_num'"), R.id.msg_attention_point, "field 'iv_msg_num'");
        target.share_buy_layout = finder.castView(finder.findRequiredView(source, R.id.share_buy_layout, "field 'share_buy_layout'"), R.id.share_buy_layout, "field 'share_buy_layout'");
        // spaceArea is declared as a plain View, so a direct cast is enough and castView is not
        // needed.
        target.spaceArea = (View) finder.findRequiredView(source, R.id.space_area, "field 'spaceArea'");
        // From here to tv_user_name the views are only click targets, and no field keeps a
        // reference to them.
        view = finder.findRequiredView(source, R.id.layout_orders, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.layout_collection, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.layout_single, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.layout_broke, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.user_main_page, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.sign_everyday, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.news_center, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.share_buy, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.account_balance_layout, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.goods_coupon_layout, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.awards_layout, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        view = finder.findRequiredView(source, R.id.tv_user_name, "method 'onClick'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
            });
        // listOf keeps argument order, and refreshUserInfo reads the list by index: 0 balance, 1
        // commission balance, 2 goods coupon, 3 copper, 4 contribution, 5 coins.
        target.accoutNums = ButterKnife.Finder.listOf(
                (TextView) finder.findRequiredView(source, R.id.num_account_balance, "field 'accoutNums'"), 
                (TextView) finder.findRequiredView(source, R.id.num_awadrd, "field 'accoutNums'"), 
                (TextView) finder.findRequiredView(source, R.id.num_goods_coupon, "field 'accoutNums'"), 
                (TextView) finder.findRequiredView(source, R.id.num_copper_coin, "field 'accoutNums'"), 
                (TextView) finder.findRequiredView(source, R.id.num_contribution, "field 'accoutNums'"), 
                (TextView) finder.findRequiredView(source, R.id.num_intergration, "field 'accoutNums'")
            );
        // tv_user_name was already looked up for its click listener. Finding it again returns the
        // same view, which becomes index 0 (name), followed by level, fans and follow count.
        target.userInfoViews = ButterKnife.Finder.listOf(
                (TextView) finder.findRequiredView(source, R.id.tv_user_name, "field 'userInfoViews'"), 
                (TextView) finder.findRequiredView(source, R.id.tv_user_lv, "field 'userInfoViews'"), 
                (TextView) finder.findRequiredView(source, R.id.fans_num, "field 'userInfoViews'"), 
                (TextView) finder.findRequiredView(source, R.id.follow_num, "field 'userInfoViews'")
            );
        // The fragment's logined() and unLogin() toggle both of these views together through
        // ButterKnife.apply.
        target.logindedViews = ButterKnife.Finder.listOf(
                (View) finder.findRequiredView(source, R.id.num_views, "field 'logindedViews'"), 
                (View) finder.findRequiredView(source, R.id.hide_view, "field 'logindedViews'")
            );
    }

    /**
     * Nulls every stored field so the fragment keeps no view references. Click listeners set in
     * inject stay attached to their views.
     */
    @Override public void reset(T target) {
        target.moreDataLin = null;
        target.moreDataViewsLin = null;
        target.buttonsRecyclerView = null;
        target.imgAvater = null;
        target.iv_msg_num = null;
        target.share_buy_layout = null;
        target.spaceArea = null;
        target.accoutNums = null;
        target.userInfoViews = null;
        target.logindedViews = null;
    }
}
