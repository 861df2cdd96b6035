/*
 * Binds the detail screen's layout views to fields of a MsgDetailActivity, or a subclass, and
 * wires many of those views to the activity's single onClick handler through ButterKnife's Finder.
 * inject runs the base-class binding first. It then looks up each view by resource id in source,
 * casts it to the field's type where a cast is made, and stores it on target. reset runs the base
 * reset and then nulls the same fields. The class keeps no state of its own; the only state is the
 * target's fields, which inject fills and reset clears.
 */
package com.garvebex.app.ui.msgdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableWebView;
import com.github.mikephil.charting.charts.LineChart;
import com.garvebex.app.R;
import com.garvebex.app.ui.base.BaseFadingActivity$$ViewInjector;
import com.garvebex.app.ui.view.FlowLayout;
import com.garvebex.app.ui.view.MyScrollView;

import info.hoang8f.widget.FButton;

/**
 * Generic over T, so one injector serves MsgDetailActivity and any subclass. It extends the base
 * activity's injector, so fields declared higher in the hierarchy are bound by super.inject rather
 * than repeated here.
 */
public class MsgDetailActivity$$ViewInjector<T extends com.garvebex.app.ui.msgdetail.MsgDetailActivity>
        extends BaseFadingActivity$$ViewInjector<T> {
    /**
     * Every lookup uses findRequiredView, which in ButterKnife throws an IllegalStateException
     * naming the description string when the id is absent from source. A layout missing any of
     * these ids therefore fails here at injection rather than with a NullPointerException later.
     * Steps run top to bottom, so the first missing id stops binding and the fields after it stay
     * unset.
     */
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        // Must come first so the base activity's own fields and listeners are bound before this
        // class's. Skipping it would leave those inherited fields null.
        super.inject(finder, target, source);
        // Reused for each view that gets both a field and a listener. The one lookup result is
        // cast into the field and then given the listener, with no second search.
        View view;
        // The description string only feeds the exception message. It names both the field and the
        // onClick method because this one view is used for both.
        view = finder.findRequiredView(source, R.id.tutorial, "field 'tutorial' and method 'onClick'");
        // castView checks the found view against the field's declared type. In ButterKnife it
        // reports a mismatch with the id and the description instead of a bare ClassCastException.
        target.tutorial = finder.castView(view, R.id.tutorial, "field 'tutorial'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches onClick once. Its enabled state is shared by all
        // such listeners, so a tap on one of these views also briefly blocks a tap on another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this method forwards to this same target.onClick with the
                // clicked view. The view passed in is the only thing that tells the handler which
                // of these sources was tapped, so a new clickable view added here also needs its
                // id handled there.
                target.onClick(v);
            }
        });
        // Fields bound without a listener use the nested form: the lookup, the cast and the
        // assignment happen in one expression.
        target.logistic = finder.castView(finder.findRequiredView(source, R.id.logistic, "field 'logistic'"), R.id.logistic, "field 'logistic'");
        // Assigned straight from findRequiredView without castView. The field receives the view as
        // returned by the lookup, with no typed check or descriptive type error at this step.
        target.psArea = finder.findRequiredView(source, R.id.ps_area, "field 'psArea'");
        target.logisticArea = finder.findRequiredView(source, R.id.logistic_area, "field 'logisticArea'");
        target.tablePs = finder.castView(finder.findRequiredView(source, R.id.table_ps, "field 'tablePs'"), R.id.table_ps, "field 'tablePs'");
        target.msgTable = finder.findRequiredView(source, R.id.msg_table, "field 'msgTable'");
        target.msgWeb = finder.castView(finder.findRequiredView(source, R.id.msg_web, "field 'msgWeb'"), R.id.msg_web, "field 'msgWeb'");
        target.boardArea = finder.castView(finder.findRequiredView(source, R.id.board_area, "field 'boardArea'"), R.id.board_area, "field 'boardArea'");
        view = finder.findRequiredView(source, R.id.btn_msg_detail_good, "field 'tv_good' and method 'onClick'");
        target.tv_good = finder.castView(view, R.id.btn_msg_detail_good, "field 'tv_good'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_msg_detail_fav, "field 'tv_fav' and method 'onClick'");
        target.tv_fav = finder.castView(view, R.id.btn_msg_detail_fav, "field 'tv_fav'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_msg_detail_comment, "field 'tv_comment' and method 'onClick'");
        target.tv_comment = finder.castView(view, R.id.btn_msg_detail_comment, "field 'tv_comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_goto is bound as a field only. Unlike the buttons around it, it gets no listener
        // here, so taps on it do not reach onClick through this injector.
        target.tv_goto = finder.castView(finder.findRequiredView(source, R.id.btn_msg_detail_goto_browser, "field 'tv_goto'"), R.id.btn_msg_detail_goto_browser, "field 'tv_goto'");
        // The field name and the resource id differ here. The binding follows the id, so renaming
        // the id in the layout means changing this reference too.
        view = finder.findRequiredView(source, R.id.zhida_2020, "field 'zhida_goto' and method 'onClick'");
        target.zhida_goto = finder.castView(view, R.id.zhida_2020, "field 'zhida_goto'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_title, "field 'tv_title'"), R.id.tv_msg_detail_title, "field 'tv_title'");
        target.tv_nickname = finder.castView(finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_nickname'"), R.id.tv_user_name, "field 'tv_nickname'");
        target.tv_time = finder.castView(finder.findRequiredView(source, R.id.tv_post_time, "field 'tv_time'"), R.id.tv_post_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.iv_user_avantar, "field 'iv_writer' and method 'onClick'");
        target.iv_writer = finder.castView(view, R.id.iv_user_avantar, "field 'iv_writer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_webview = finder.castView(finder.findRequiredView(source, R.id.ll_web, "field 'll_webview'"), R.id.ll_web, "field 'll_webview'");
        target.tv_proprice = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_pro_price, "field 'tv_proprice'"), R.id.tv_msg_detail_pro_price, "field 'tv_proprice'");
        target.tv_field1 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_field1, "field 'tv_field1'"), R.id.tv_msg_detail_field1, "field 'tv_field1'");
        target.tv_field2 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_field2, "field 'tv_field2'"), R.id.tv_msg_detail_field2, "field 'tv_field2'");
        target.tv_field3 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_field3, "field 'tv_field3'"), R.id.tv_msg_detail_field3, "field 'tv_field3'");
        target.tv_field4 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_field4, "field 'tv_field4'"), R.id.tv_msg_detail_field4, "field 'tv_field4'");
        target.tv_field5 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_field5, "field 'tv_field5'"), R.id.tv_msg_detail_field5, "field 'tv_field5'");
        target.tv_field6 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_field6, "field 'tv_field6'"), R.id.tv_msg_detail_field6, "field 'tv_field6'");
        target.tv_field7 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_detail_field7, "field 'tv_field7'"), R.id.tv_msg_detail_field7, "field 'tv_field7'");
        view = finder.findRequiredView(source, R.id.tv_detail_site, "field 'tv_detail_site' and method 'onClick'");
        target.tv_detail_site = finder.castView(view, R.id.tv_detail_site, "field 'tv_detail_site'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.web, "field 'mWebView'"), R.id.web, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onClick'");
        target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.reportArea = finder.findRequiredView(source, R.id.report_area, "field 'reportArea'");
        target.scrollView = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'scrollView'"), R.id.my_scroll, "field 'scrollView'");
        target.actImg = finder.castView(finder.findRequiredView(source, R.id.activiy_img, "field 'actImg'"), R.id.activiy_img, "field 'actImg'");
        target.addContent = finder.findRequiredView(source, R.id.detail_add_content, "field 'addContent'");
        target.adviceGoodsList = finder.castView(finder.findRequiredView(source, R.id.advice_goods, "field 'adviceGoodsList'"), R.id.advice_goods, "field 'adviceGoodsList'");
        target.commentsList = finder.castView(finder.findRequiredView(source, R.id.comments_list, "field 'commentsList'"), R.id.comments_list, "field 'commentsList'");
        target.comentsNum = finder.castView(finder.findRequiredView(source, R.id.comments_num, "field 'comentsNum'"), R.id.comments_num, "field 'comentsNum'");
        view = finder.findRequiredView(source, R.id.more_comments, "field 'moreComments' and method 'onClick'");
        // The more-comments view is stored exactly as found, with no cast, and still receives the
        // shared click listener.
        target.moreComments = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tagsView = finder.castView(finder.findRequiredView(source, R.id.tags_view, "field 'tagsView'"), R.id.tags_view, "field 'tagsView'");
        target.userInfo = finder.castView(finder.findRequiredView(source, R.id.user_info, "field 'userInfo'"), R.id.user_info, "field 'userInfo'");
        view = finder.findRequiredView(source, R.id.attention, "field 'attention' and method 'onClick'");
        target.attention = finder.castView(view, R.id.attention, "field 'attention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.youhuiArea = finder.findRequiredView(source, R.id.youhui_area, "field 'youhuiArea'");
        target.youhuiType = finder.castView(finder.findRequiredView(source, R.id.youhui_type, "field 'youhuiType'"), R.id.youhui_type, "field 'youhuiType'");
        target.youhuiPs = finder.castView(finder.findRequiredView(source, R.id.youhui_ps, "field 'youhuiPs'"), R.id.youhui_ps, "field 'youhuiPs'");
        target.originalPs = finder.castView(finder.findRequiredView(source, R.id.original_ps, "field 'originalPs'"), R.id.original_ps, "field 'originalPs'");
        target.original_content = finder.castView(finder.findRequiredView(source, R.id.original_content, "field 'original_content'"), R.id.original_content, "field 'original_content'");
        target.original_area = finder.findRequiredView(source, R.id.original_area, "field 'original_area'");
        target.tv_user_lv = finder.castView(finder.findRequiredView(source, R.id.tv_user_lv, "field 'tv_user_lv'"), R.id.tv_user_lv, "field 'tv_user_lv'");
        target.post_time = finder.castView(finder.findRequiredView(source, R.id.post_time, "field 'post_time'"), R.id.post_time, "field 'post_time'");
        target.reward_persons_area = finder.findRequiredView(source, R.id.reward_persons_area, "field 'reward_persons_area'");
        target.reward_flow = finder.castView(finder.findRequiredView(source, R.id.reward_flow, "field 'reward_flow'"), R.id.reward_flow, "field 'reward_flow'");
        target.reward_persons_num = finder.castView(finder.findRequiredView(source, R.id.reward_persons_num, "field 'reward_persons_num'"), R.id.reward_persons_num, "field 'reward_persons_num'");
        target.order_show_num = finder.castView(finder.findRequiredView(source, R.id.order_show_num, "field 'order_show_num'"), R.id.order_show_num, "field 'order_show_num'");
        view = finder.findRequiredView(source, R.id.already_buy, "field 'already_buy' and method 'onClick'");
        target.already_buy = finder.castView(view, R.id.already_buy, "field 'already_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.want_buy, "field 'want_buy' and method 'onClick'");
        target.want_buy = finder.castView(view, R.id.want_buy, "field 'want_buy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.hot_order_show = finder.castView(finder.findRequiredView(source, R.id.hot_order_show, "field 'hot_order_show'"), R.id.hot_order_show, "field 'hot_order_show'");
        view = finder.findRequiredView(source, R.id.reward_btn, "field 'rewardBtn' and method 'onClick'");
        target.rewardBtn = finder.castView(view, R.id.reward_btn, "field 'rewardBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.jubaoText, "field 'jubaoText' and method 'onClick'");
        target.jubaoText = finder.castView(view, R.id.jubaoText, "field 'jubaoText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ask_regiment_lin, "field 'askRegiment' and method 'onClick'");
        target.askRegiment = finder.castView(view, R.id.ask_regiment_lin, "field 'askRegiment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tlj_red, "field 'tljRed' and method 'onClick'");
        target.tljRed = finder.castView(view, R.id.tlj_red, "field 'tljRed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.connect_read = finder.castView(finder.findRequiredView(source, R.id.connect_read, "field 'connect_read'"), R.id.connect_read, "field 'connect_read'");
        target.linConnectread = finder.castView(finder.findRequiredView(source, R.id.lin_Connect_Read, "field 'linConnectread'"), R.id.lin_Connect_Read, "field 'linConnectread'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.click_to_free_trans, "field 'clickToFreeTrans' and method 'onClick'");
        target.clickToFreeTrans = finder.castView(view, R.id.click_to_free_trans, "field 'clickToFreeTrans'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.historyPriceLin = finder.castView(finder.findRequiredView(source, R.id.lin_history_price, "field 'historyPriceLin'"), R.id.lin_history_price, "field 'historyPriceLin'");
        target.historyPriceChart = finder.castView(finder.findRequiredView(source, R.id.history_price_chart, "field 'historyPriceChart'"), R.id.history_price_chart, "field 'historyPriceChart'");
        target.timeoutIcon = finder.castView(finder.findRequiredView(source, R.id.timeout_icon, "field 'timeoutIcon'"), R.id.timeout_icon, "field 'timeoutIcon'");
        target.commentLayout = finder.castView(finder.findRequiredView(source, R.id.comment_layout, "field 'commentLayout'"), R.id.comment_layout, "field 'commentLayout'");
        // The report button has no field. It is looked up only to attach the listener, which is
        // why its description names just the method.
        view = finder.findRequiredView(source, R.id.btn_msg_detail_report, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The submit view is looked up here for its listener and again below as the third element
        // of textViewList. Both lookups use the same id in the same source, so the list entry is
        // this clickable view.
        view = finder.findRequiredView(source, R.id.detail_tv_submit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // listOf collects the views into a list in argument order. Index 0 holds
        // detail_purchasing_layout, 1 holds layout_voucher and 2 holds detail_purchasing_list, and
        // any code that indexes this list relies on that order. Each element still goes through
        // findRequiredView, so a missing id fails here too, with the list's field name in the
        // message.
        target.layoutPurchasing = Finder.listOf(
                finder.<LinearLayout>findRequiredView(source, R.id.detail_purchasing_layout, "field 'layoutPurchasing'"),
                finder.<LinearLayout>findRequiredView(source, R.id.layout_voucher, "field 'layoutPurchasing'"),
                finder.<LinearLayout>findRequiredView(source, R.id.detail_purchasing_list, "field 'layoutPurchasing'")
        );
        // Same pattern as above: 0 is detail_tv_purchasing, 1 is detail_tv_name and 2 is
        // detail_tv_submit. Index 2 is also the view given a listener above, so changing this
        // list's order moves that clickable view to a different index.
        target.textViewList = Finder.listOf(
                finder.<TextView>findRequiredView(source, R.id.detail_tv_purchasing, "field 'textViewList'"),
                finder.<TextView>findRequiredView(source, R.id.detail_tv_name, "field 'textViewList'"),
                finder.<TextView>findRequiredView(source, R.id.detail_tv_submit, "field 'textViewList'")
        );
        // A two-element list: 0 is detail_tv_people and 1 is detail_tv_number. The explicit type
        // argument sets the element type for the list. The elements do not pass through castView,
        // so they get no per-element descriptive type check.
        target.viewList = Finder.listOf(
                finder.<TextView>findRequiredView(source, R.id.detail_tv_people, "field 'viewList'"),
                finder.<TextView>findRequiredView(source, R.id.detail_tv_number, "field 'viewList'")
        );
    }

    /**
     * Undoes inject for the fields. Every field assigned there is set to null here, including the
     * three lists, so the activity holds no references to these views after reset. The click
     * listeners attached by inject are not removed by this method; they stay on the views
     * themselves.
     */
    @Override
    public void reset(T target) {
        // Clears the base activity's fields first, mirroring the order used in inject.
        super.reset(target);
        // From here on, reads of these fields see null. Code that can run after reset, such as a
        // delayed callback, gets null rather than a stale view.
        target.tutorial = null;
        target.logistic = null;
        target.psArea = null;
        target.logisticArea = null;
        target.tablePs = null;
        target.msgTable = null;
        target.msgWeb = null;
        target.boardArea = null;
        target.tv_good = null;
        target.tv_fav = null;
        target.tv_comment = null;
        target.tv_goto = null;
        target.zhida_goto = null;
        target.tv_title = null;
        target.tv_nickname = null;
        target.tv_time = null;
        target.iv_writer = null;
        target.ll_webview = null;
        target.tv_proprice = null;
        target.tv_field1 = null;
        target.tv_field2 = null;
        target.tv_field3 = null;
        target.tv_field4 = null;
        target.tv_field5 = null;
        target.tv_field6 = null;
        target.tv_field7 = null;
        target.tv_detail_site = null;
        target.mWebView = null;
        target.mImageView = null;
        target.reportArea = null;
        target.scrollView = null;
        target.actImg = null;
        target.addContent = null;
        target.adviceGoodsList = null;
        target.commentsList = null;
        target.comentsNum = null;
        target.moreComments = null;
        target.tagsView = null;
        target.userInfo = null;
        target.attention = null;
        target.youhuiArea = null;
        target.youhuiType = null;
        target.youhuiPs = null;
        target.originalPs = null;
        target.original_content = null;
        target.original_area = null;
        target.tv_user_lv = null;
        target.post_time = null;
        target.reward_persons_area = null;
        target.reward_flow = null;
        target.reward_persons_num = null;
        target.order_show_num = null;
        target.already_buy = null;
        target.want_buy = null;
        target.hot_order_show = null;
        target.rewardBtn = null;
        target.jubaoText = null;
        target.askRegiment = null;
        target.tljRed = null;
        target.connect_read = null;
        target.linConnectread = null;
        target.recyclerView = null;
        target.clickToFreeTrans = null;
        target.historyPriceLin = null;
        target.historyPriceChart = null;
        target.timeoutIcon = null;
        target.commentLayout = null;
        // The lists are dropped as whole objects by nulling the fields; their elements are not
        // cleared one by one.
        target.layoutPurchasing = null;
        target.textViewList = null;
        target.viewList = null;
    }
}
