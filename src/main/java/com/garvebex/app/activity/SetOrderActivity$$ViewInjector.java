/*
 * Binds the order-setup screen's views to fields of a SetOrderActivity and routes its taps to that
 * activity's single onClick handler. inject runs once per layout and must come before the activity
 * reads any bound field. For each id it looks the view up through the Finder, casts it into the
 * matching field, and for clickable ids attaches a debouncing listener. reset later clears the
 * view fields but leaves every attached listener in place. The fields are written directly, so
 * they must be visible from this package.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

//Generated code from Butter Knife. Do not modify!
public class SetOrderActivity$$ViewInjector<T extends com.garvebex.app.activity.SetOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * The source is whatever the Finder searches. For an activity that is the activity itself. Every
   * view here is required, so injection stops with an exception at the first id the inflated
   * layout lacks, and the fields bound before it stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup. It only has to live until the cast, or until
    // the listener is attached, for the current id.
    View view;
    // The description string exists only for error text. If R.id.goods_to_order is absent, the
    // failure message names field 'mRecyclerView', which points the maintainer at the right
    // annotation.
    view = finder.findRequiredView(source, R.id.goods_to_order, "field 'mRecyclerView'");
    // The cast's target type comes from the declared type of the assigned field. So if the layout
    // holds a different view class under this id, injection fails here instead of with a
    // ClassCastException later in the activity.
    target.mRecyclerView = finder.castView(view, R.id.goods_to_order, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.all_lin, "field 'allLin'");
    target.allLin = finder.castView(view, R.id.all_lin, "field 'allLin'");
    view = finder.findRequiredView(source, R.id.tv_order_address_name, "field 'addressNameAddress'");
    target.addressNameAddress = finder.castView(view, R.id.tv_order_address_name, "field 'addressNameAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_address_street, "field 'addressDetail'");
    target.addressDetail = finder.castView(view, R.id.tv_order_address_street, "field 'addressDetail'");
    view = finder.findRequiredView(source, R.id.layout_order_address, "field 'addressLin'");
    target.addressLin = finder.castView(view, R.id.layout_order_address, "field 'addressLin'");
    view = finder.findRequiredView(source, R.id.tv_order_add_address, "field 'addAddress'");
    target.addAddress = finder.castView(view, R.id.tv_order_add_address, "field 'addAddress'");
    view = finder.findRequiredView(source, R.id.edt_card, "field 'cardEdit'");
    target.cardEdit = finder.castView(view, R.id.edt_card, "field 'cardEdit'");
    view = finder.findRequiredView(source, R.id.id_num_lin, "field 'lin_id_num'");
    target.lin_id_num = finder.castView(view, R.id.id_num_lin, "field 'lin_id_num'");
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'remarkEdit'");
    target.remarkEdit = finder.castView(view, R.id.edt_remark, "field 'remarkEdit'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'reremarkText'");
    target.reremarkText = finder.castView(view, R.id.remark_text, "field 'reremarkText'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.card_img_front, "field 'cardFront'");
    target.cardFront = finder.castView(view, R.id.card_img_front, "field 'cardFront'");
    view = finder.findRequiredView(source, R.id.card_img_back, "field 'cardBack'");
    target.cardBack = finder.castView(view, R.id.card_img_back, "field 'cardBack'");
    view = finder.findRequiredView(source, R.id.Layout_img_back, "field 'Layout_img_back'");
    target.Layout_img_back = finder.castView(view, R.id.Layout_img_back, "field 'Layout_img_back'");
    // The description mentions both a field and a method because this one view is stored and also
    // wired for clicks. The lookup happens once and serves both uses.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'onClick'");
    target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
    // Attaching the listener after the field assignment keeps the field set even if the activity's
    // onClick compares against it. Butter Knife's debouncing listener drops a click that arrives
    // while another debounced click is still being handled, until the main thread re-enables it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick runs only for clicks the debouncer lets through. A fast double tap therefore
        // reaches the activity once.
        @Override public void doClick(
          View p0
        ) {
          // All fourteen listeners in this method forward to the same target.onClick. That handler
          // has to tell the views apart by the view it receives, usually by its id.
          target.onClick(p0);
        }
      });
    // Same pattern as the back layout: field plus click, one lookup.
    view = finder.findRequiredView(source, R.id.layout_front, "field 'layout_front' and method 'onClick'");
    target.layout_front = finder.castView(view, R.id.layout_front, "field 'layout_front'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.Layout_img_front, "field 'Layout_img_front'");
    target.Layout_img_front = finder.castView(view, R.id.Layout_img_front, "field 'Layout_img_front'");
    view = finder.findRequiredView(source, R.id.trans_recycler, "field 'transRecyclerView'");
    target.transRecyclerView = finder.castView(view, R.id.trans_recycler, "field 'transRecyclerView'");
    view = finder.findRequiredView(source, R.id.trans_lin, "field 'transLin'");
    target.transLin = finder.castView(view, R.id.trans_lin, "field 'transLin'");
    view = finder.findRequiredView(source, R.id.explain_trans_fee, "field 'transExplainLin'");
    target.transExplainLin = finder.castView(view, R.id.explain_trans_fee, "field 'transExplainLin'");
    // This view is both stored and clickable, so onClick may be called with it as well as with the
    // views around it.
    view = finder.findRequiredView(source, R.id.id_card_board, "field 'id_card_board' and method 'onClick'");
    target.id_card_board = finder.castView(view, R.id.id_card_board, "field 'id_card_board'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_card_msg, "field 'id_card_msg'");
    target.id_card_msg = finder.castView(view, R.id.id_card_msg, "field 'id_card_msg'");
    view = finder.findRequiredView(source, R.id.translate_money_lin, "field 'transDikouLin'");
    target.transDikouLin = finder.castView(view, R.id.translate_money_lin, "field 'transDikouLin'");
    view = finder.findRequiredView(source, R.id.translate_money_text, "field 'diKouMoney'");
    target.diKouMoney = finder.castView(view, R.id.translate_money_text, "field 'diKouMoney'");
    // This view is clickable and also kept as a field, so the activity can read or change its
    // state after onClick returns.
    view = finder.findRequiredView(source, R.id.translate_money_check, "field 'diKouCheck' and method 'onClick'");
    target.diKouCheck = finder.castView(view, R.id.translate_money_check, "field 'diKouCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_card, "field 'idCardLin'");
    target.idCardLin = finder.castView(view, R.id.layout_card, "field 'idCardLin'");
    view = finder.findRequiredView(source, R.id.cart_total, "field 'totalText'");
    target.totalText = finder.castView(view, R.id.cart_total, "field 'totalText'");
    view = finder.findRequiredView(source, R.id.order_count, "field 'orderCountTv'");
    target.orderCountTv = finder.castView(view, R.id.order_count, "field 'orderCountTv'");
    view = finder.findRequiredView(source, R.id.to_read_rules, "field 'toReadRules'");
    target.toReadRules = finder.castView(view, R.id.to_read_rules, "field 'toReadRules'");
    view = finder.findRequiredView(source, R.id.marquee_text, "field 'marqueeText'");
    target.marqueeText = finder.castView(view, R.id.marquee_text, "field 'marqueeText'");
    // Stored as well as wired, so the activity can hide it or change it after handling the tap.
    view = finder.findRequiredView(source, R.id.close_marquee, "field 'closeMarquee' and method 'onClick'");
    target.closeMarquee = finder.castView(view, R.id.close_marquee, "field 'closeMarquee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.marquee_lin, "field 'marqueeLin'");
    target.marqueeLin = finder.castView(view, R.id.marquee_lin, "field 'marqueeLin'");
    // The coupon row is clickable and kept as a field. The text view bound next is a separate
    // field the activity fills.
    view = finder.findRequiredView(source, R.id.goods_coupon_lin, "field 'goodsCouponLin' and method 'onClick'");
    target.goodsCouponLin = finder.castView(view, R.id.goods_coupon_lin, "field 'goodsCouponLin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.goods_coupon_text, "field 'goodsCouponText'");
    target.goodsCouponText = finder.castView(view, R.id.goods_coupon_text, "field 'goodsCouponText'");
    view = finder.findRequiredView(source, R.id.international_trans_free_lin, "field 'internationalTransFreeLin'");
    target.internationalTransFreeLin = finder.castView(view, R.id.international_trans_free_lin, "field 'internationalTransFreeLin'");
    view = finder.findRequiredView(source, R.id.international_trans_free_txt, "field 'internationalTransFreeTxt'");
    target.internationalTransFreeTxt = finder.castView(view, R.id.international_trans_free_txt, "field 'internationalTransFreeTxt'");
    view = finder.findRequiredView(source, R.id.international_trans_free_money, "field 'internationalTransFreeMoney'");
    target.internationalTransFreeMoney = finder.castView(view, R.id.international_trans_free_money, "field 'internationalTransFreeMoney'");
    view = finder.findRequiredView(source, R.id.baoshuixian_text, "field 'baoshuixianText'");
    target.baoshuixianText = finder.castView(view, R.id.baoshuixian_text, "field 'baoshuixianText'");
    view = finder.findRequiredView(source, R.id.baoshui_layout, "field 'baoshuiLayout'");
    target.baoshuiLayout = finder.castView(view, R.id.baoshui_layout, "field 'baoshuiLayout'");
    view = finder.findRequiredView(source, R.id.baoshui_type_recyclerview, "field 'baoshuiTypeRecyclerView'");
    target.baoshuiTypeRecyclerView = finder.castView(view, R.id.baoshui_type_recyclerview, "field 'baoshuiTypeRecyclerView'");
    view = finder.findRequiredView(source, R.id.gift_layout, "field 'giftLayout'");
    target.giftLayout = finder.castView(view, R.id.gift_layout, "field 'giftLayout'");
    view = finder.findRequiredView(source, R.id.gift_recyclerView, "field 'giftRecyclerView'");
    target.giftRecyclerView = finder.castView(view, R.id.gift_recyclerView, "field 'giftRecyclerView'");
    // The two gift controls, left and right, share the one onClick. The handler must branch on
    // which of them was tapped.
    view = finder.findRequiredView(source, R.id.gift_left, "field 'giftleftLayout' and method 'onClick'");
    target.giftleftLayout = finder.castView(view, R.id.gift_left, "field 'giftleftLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Same as the left control. The distinct ids are the only thing separating the two paths
    // inside onClick.
    view = finder.findRequiredView(source, R.id.gift_right, "field 'giftRightLayout' and method 'onClick'");
    target.giftRightLayout = finder.castView(view, R.id.gift_right, "field 'giftRightLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_poundage, "field 'orderPoundage'");
    target.orderPoundage = finder.castView(view, R.id.order_poundage, "field 'orderPoundage'");
    // From here on each view is bound only for its click and gets no field. The lookup is still
    // required, and the view is held only through its own listener.
    view = finder.findRequiredView(source, R.id.layout_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Click-only binding. Tapping it goes through the shared onClick like the stored views above
    // it.
    view = finder.findRequiredView(source, R.id.front_delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Click-only binding for the second delete control. It has no field, so reset does not touch
    // it.
    view = finder.findRequiredView(source, R.id.back_delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Click-only binding. The view is reachable afterwards only through the listener it carries.
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Click-only binding. Debouncing here means a quick double tap reaches onClick only once.
    view = finder.findRequiredView(source, R.id.request_order, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The last click-only binding. After this line all fourteen clickable views forward to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.to_trans_lin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Drops the activity's references to the bound views, typically once the views are no longer
   * needed. It sets fields only: no listener is removed, so views still attached keep calling
   * target.onClick.
   */
  @Override public void reset(T target) {
    // Only ids bound to a field appear here, forty-five in all. The six click-only views from
    // inject have no field to clear.
    target.mRecyclerView = null;
    target.allLin = null;
    target.addressNameAddress = null;
    target.addressDetail = null;
    target.addressLin = null;
    target.addAddress = null;
    target.cardEdit = null;
    target.lin_id_num = null;
    target.remarkEdit = null;
    target.reremarkText = null;
    target.checkBox = null;
    target.cardFront = null;
    target.cardBack = null;
    target.Layout_img_back = null;
    target.layout_back = null;
    target.layout_front = null;
    target.Layout_img_front = null;
    target.transRecyclerView = null;
    target.transLin = null;
    target.transExplainLin = null;
    target.id_card_board = null;
    target.id_card_msg = null;
    target.transDikouLin = null;
    target.diKouMoney = null;
    target.diKouCheck = null;
    target.idCardLin = null;
    target.totalText = null;
    target.orderCountTv = null;
    target.toReadRules = null;
    target.marqueeText = null;
    target.closeMarquee = null;
    target.marqueeLin = null;
    target.goodsCouponLin = null;
    target.goodsCouponText = null;
    target.internationalTransFreeLin = null;
    target.internationalTransFreeTxt = null;
    target.internationalTransFreeMoney = null;
    target.baoshuixianText = null;
    target.baoshuiLayout = null;
    target.baoshuiTypeRecyclerView = null;
    target.giftLayout = null;
    target.giftRecyclerView = null;
    target.giftleftLayout = null;
    target.giftRightLayout = null;
    // This is the last field bound in inject. After reset, any code that reads these fields
    // without a fresh inject sees null.
    target.orderPoundage = null;
  }
}
