/*
 * Binds the order-details screen's views to the fields of a NewOrderDetailsActivity and sends its
 * clicks to the activity's one onClick method. inject looks up each id in source through the
 * ButterKnife Finder, casts the view to the field's type and stores it. Ids that react to taps
 * also get a DebouncingOnClickListener that forwards to target.onClick. Several ids are looked up
 * twice, once to attach a listener and once to join a view list. reset sets every field that
 * inject filled back to null but leaves the listeners on the views.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

/**
 * Holds no state of its own and is typed on T, so one instance can bind any target of that type
 * and assign straight into the activity's package-visible fields.
 */
public class NewOrderDetailsActivity$$ViewInjector<T extends NewOrderDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from source, and the description string names the
   * field or method in that error; castView fails when the view has a different type than the
   * field. So a layout change that drops or retypes one of these ids fails at bind time rather
   * than later when the view is used.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A scratch reference, reused for each id that needs a listener as well as a field, or only a
    // listener, so the looked-up view can be reused after the cast.
    View view;
    target.orderStatus = finder.castView((View) finder.findRequiredView(source, R.id.orders_details_tv_status, "field 'orderStatus'"), R.id.orders_details_tv_status, "field 'orderStatus'");
    target.orderDescription = finder.castView((View) finder.findRequiredView(source, R.id.orders_details_tv_status_description, "field 'orderDescription'"), R.id.orders_details_tv_status_description, "field 'orderDescription'");
    // Looked up once and shared by the field and the click listener, which is why the description
    // names both.
    view = (View) finder.findRequiredView(source, R.id.tv_order_refund, "field 'tvorderFefund' and method 'onClick'");
    target.tvorderFefund = finder.castView(view, R.id.tv_order_refund, "field 'tvorderFefund'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once. doClick passes the tapped view, and
    // onClick switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast target is inferred from the field, so goods_list must be a RecyclerView in the
    // layout.
    target.goodList = finder.castView((View) finder.findRequiredView(source, R.id.goods_list, "field 'goodList'"), R.id.goods_list, "field 'goodList'");
    target.addressName = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_address_name, "field 'addressName'"), R.id.tv_order_address_name, "field 'addressName'");
    target.addressStreet = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_address_street, "field 'addressStreet'"), R.id.tv_order_address_street, "field 'addressStreet'");
    target.tvLogistics = finder.castView((View) finder.findRequiredView(source, R.id.order_tv_logistics, "field 'tvLogistics'"), R.id.order_tv_logistics, "field 'tvLogistics'");
    target.singleTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_single_title, "field 'singleTitle'"), R.id.tv_single_title, "field 'singleTitle'");
    target.singleDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_single_description, "field 'singleDescription'"), R.id.tv_single_description, "field 'singleDescription'");
    target.diKouTvExpress = finder.castView((View) finder.findRequiredView(source, R.id.dikou_tv_express, "field 'diKouTvExpress'"), R.id.dikou_tv_express, "field 'diKouTvExpress'");
    target.transDikouLin = finder.castView((View) finder.findRequiredView(source, R.id.trans_dikou_lin, "field 'transDikouLin'"), R.id.trans_dikou_lin, "field 'transDikouLin'");
    target.couponDikouLin = finder.castView((View) finder.findRequiredView(source, R.id.coupon_dikou_lin, "field 'couponDikouLin'"), R.id.coupon_dikou_lin, "field 'couponDikouLin'");
    target.dikouTvCoupon = finder.castView((View) finder.findRequiredView(source, R.id.dikou_tv_coupon, "field 'dikouTvCoupon'"), R.id.dikou_tv_coupon, "field 'dikouTvCoupon'");
    target.tvTransfertypeName = finder.castView((View) finder.findRequiredView(source, R.id.tv_transfertype_name, "field 'tvTransfertypeName'"), R.id.tv_transfertype_name, "field 'tvTransfertypeName'");
    target.commodityPostage = finder.castView((View) finder.findRequiredView(source, R.id.commodity_tv_postage, "field 'commodityPostage'"), R.id.commodity_tv_postage, "field 'commodityPostage'");
    target.commodityExpress = finder.castView((View) finder.findRequiredView(source, R.id.commodity_tv_express, "field 'commodityExpress'"), R.id.commodity_tv_express, "field 'commodityExpress'");
    target.commodityTotal = finder.castView((View) finder.findRequiredView(source, R.id.commodity_tv_total, "field 'commodityTotal'"), R.id.commodity_tv_total, "field 'commodityTotal'");
    target.commodityTotalNum = finder.castView((View) finder.findRequiredView(source, R.id.commodity_tv_total_num, "field 'commodityTotalNum'"), R.id.commodity_tv_total_num, "field 'commodityTotalNum'");
    target.commodityfees = finder.castView((View) finder.findRequiredView(source, R.id.tv_fees, "field 'commodityfees'"), R.id.tv_fees, "field 'commodityfees'");
    target.orderRemark = finder.castView((View) finder.findRequiredView(source, R.id.order_remark, "field 'orderRemark'"), R.id.order_remark, "field 'orderRemark'");
    target.remarkLin = finder.castView((View) finder.findRequiredView(source, R.id.remark_lin, "field 'remarkLin'"), R.id.remark_lin, "field 'remarkLin'");
    target.shareRedPackageArea = finder.castView((View) finder.findRequiredView(source, R.id.sharepackage_lin, "field 'shareRedPackageArea'"), R.id.sharepackage_lin, "field 'shareRedPackageArea'");
    target.cardNumber = finder.castView((View) finder.findRequiredView(source, R.id.dcard_tv_number, "field 'cardNumber'"), R.id.dcard_tv_number, "field 'cardNumber'");
    // Both ID card pictures are stored as fields and made tappable. onClick opens the matching
    // picture full screen.
    view = (View) finder.findRequiredView(source, R.id.card_img_positive, "field 'cardPositive' and method 'onClick'");
    target.cardPositive = finder.castView(view, R.id.card_img_positive, "field 'cardPositive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.card_img_negative, "field 'cardNegative' and method 'onClick'");
    target.cardNegative = finder.castView(view, R.id.card_img_negative, "field 'cardNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Payment, bottom bar and the two bottom buttons are plain fields. The activity sets their
    // listeners itself, depending on the order status.
    target.layoutPayment = finder.castView((View) finder.findRequiredView(source, R.id.layout_payment, "field 'layoutPayment'"), R.id.layout_payment, "field 'layoutPayment'");
    target.commodityPayment = finder.castView((View) finder.findRequiredView(source, R.id.commodity_tv_payment, "field 'commodityPayment'"), R.id.commodity_tv_payment, "field 'commodityPayment'");
    target.layoutBottom = finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    target.textViewSubmit = finder.castView((View) finder.findRequiredView(source, R.id.bt_order_button1, "field 'textViewSubmit'"), R.id.bt_order_button1, "field 'textViewSubmit'");
    target.textViewSubmit2 = finder.castView((View) finder.findRequiredView(source, R.id.bt_order_button2, "field 'textViewSubmit2'"), R.id.bt_order_button2, "field 'textViewSubmit2'");
    // right_txt is the title-bar text that opens the abnormal-detail dialog.
    view = (View) finder.findRequiredView(source, R.id.right_txt, "field 'right_text' and method 'onClick'");
    target.right_text = finder.castView(view, R.id.right_txt, "field 'right_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty view, progress bar and loading text are the loading-state widgets that initData
    // and setModelOrdersView toggle.
    target.recyclerEmptyView = finder.castView((View) finder.findRequiredView(source, R.id.empty_view, "field 'recyclerEmptyView'"), R.id.empty_view, "field 'recyclerEmptyView'");
    // The id refresh resolves to a CircularProgressBar here, matching the field type.
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'progressBar'"), R.id.refresh, "field 'progressBar'");
    target.loadingPs = finder.castView((View) finder.findRequiredView(source, R.id.loading_ps, "field 'loadingPs'"), R.id.loading_ps, "field 'loadingPs'");
    target.cancelTime = finder.castView((View) finder.findRequiredView(source, R.id.order_tv_cancel_time, "field 'cancelTime'"), R.id.order_tv_cancel_time, "field 'cancelTime'");
    target.logicAgreementLin = finder.castView((View) finder.findRequiredView(source, R.id.logic_agreement, "field 'logicAgreementLin'"), R.id.logic_agreement, "field 'logicAgreementLin'");
    target.transDiscountLin = finder.castView((View) finder.findRequiredView(source, R.id.international_trans_discount_lin, "field 'transDiscountLin'"), R.id.international_trans_discount_lin, "field 'transDiscountLin'");
    target.carriageDiscount = finder.castView((View) finder.findRequiredView(source, R.id.carriage_discount, "field 'carriageDiscount'"), R.id.carriage_discount, "field 'carriageDiscount'");
    target.discountAmount = finder.castView((View) finder.findRequiredView(source, R.id.discount_amount, "field 'discountAmount'"), R.id.discount_amount, "field 'discountAmount'");
    // These ids get only a listener here. Every one except share_red_package_img reaches a field
    // later through the view lists built at the end, so it is looked up a second time there.
    view = (View) finder.findRequiredView(source, R.id.tv_invite_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_contact, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_tv_number_copy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_logistics, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_img_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.order_img_ship, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // share_red_package_img gets a listener but no field, so the activity holds no reference to
    // it.
    view = (View) finder.findRequiredView(source, R.id.share_red_package_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // listOf keeps argument order, and the activity reads these lists by index. Index 0 is
    // layout_logistics, 1 is layout_single and 2 is layout_voucher. Reordering the ids changes
    // which section setModelOrdersView shows or hides.
    target.linearLayoutList = finder.listOf(finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.layout_logistics, "field 'linearLayoutList'"), R.id.layout_logistics, "field 'linearLayoutList'"), finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.layout_single, "field 'linearLayoutList'"), R.id.layout_single, "field 'linearLayoutList'"), finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.layout_voucher, "field 'linearLayoutList'"), R.id.layout_voucher, "field 'linearLayoutList'"));
    // Five avatar slots in img_cover order. setModelOrdersView fills slot i from the i-th
    // participant and hides any slot past the end of that list.
    target.imageViewList = finder.listOf(finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img_cover1, "field 'imageViewList'"), R.id.img_cover1, "field 'imageViewList'"), finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img_cover2, "field 'imageViewList'"), R.id.img_cover2, "field 'imageViewList'"), finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img_cover3, "field 'imageViewList'"), R.id.img_cover3, "field 'imageViewList'"), finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img_cover4, "field 'imageViewList'"), R.id.img_cover4, "field 'imageViewList'"), finder.<ImageView>castView((View) finder.findRequiredView(source, R.id.img_cover5, "field 'imageViewList'"), R.id.img_cover5, "field 'imageViewList'"));
    // Index 0 is the ID-number row and index 1 is the ID-photo row. Each is shown or hidden on its
    // own.
    target.viewCard = finder.listOf(finder.<View>castView((View) finder.findRequiredView(source, R.id.layout_card, "field 'viewCard'"), R.id.layout_card, "field 'viewCard'"), finder.<View>castView((View) finder.findRequiredView(source, R.id.layout_img_card, "field 'viewCard'"), R.id.layout_img_card, "field 'viewCard'"));
    // Index 0 is layout_buy and index 1 is layout_ship. Each becomes visible only when the
    // matching voucher picture exists.
    target.certificateList = finder.listOf(finder.<View>castView((View) finder.findRequiredView(source, R.id.layout_buy, "field 'certificateList'"), R.id.layout_buy, "field 'certificateList'"), finder.<View>castView((View) finder.findRequiredView(source, R.id.layout_ship, "field 'certificateList'"), R.id.layout_ship, "field 'certificateList'"));
    // Index 0 is order_img_buy and index 1 is order_img_ship. These are the same views that got
    // click listeners above, now collected so pictures can be loaded into them.
    target.roundedImageViews = finder.listOf(finder.<RoundedImageView>castView((View) finder.findRequiredView(source, R.id.order_img_buy, "field 'roundedImageViews'"), R.id.order_img_buy, "field 'roundedImageViews'"), finder.<RoundedImageView>castView((View) finder.findRequiredView(source, R.id.order_img_ship, "field 'roundedImageViews'"), R.id.order_img_ship, "field 'roundedImageViews'"));
    // Index 0 is contact, 1 is order number, 2 is order time and 3 is the copy button. The
    // activity writes text into indices 0 to 2 only.
    target.textViewList = finder.listOf(finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_contact, "field 'textViewList'"), R.id.tv_contact, "field 'textViewList'"), finder.<TextView>castView((View) finder.findRequiredView(source, R.id.order_tv_numbers, "field 'textViewList'"), R.id.order_tv_numbers, "field 'textViewList'"), finder.<TextView>castView((View) finder.findRequiredView(source, R.id.order_tv_time, "field 'textViewList'"), R.id.order_tv_time, "field 'textViewList'"), finder.<TextView>castView((View) finder.findRequiredView(source, R.id.order_tv_number_copy, "field 'textViewList'"), R.id.order_tv_number_copy, "field 'textViewList'"));
    // Index 0 is layout_contact and index 1 is tv_invite_share. The activity toggles index 1 for
    // orders that still need participants.
    target.viewList = finder.listOf(finder.<View>castView((View) finder.findRequiredView(source, R.id.layout_contact, "field 'viewList'"), R.id.layout_contact, "field 'viewList'"), finder.<View>castView((View) finder.findRequiredView(source, R.id.tv_invite_share, "field 'viewList'"), R.id.tv_invite_share, "field 'viewList'"));
  }

  /**
   * Clears each field set by inject, including the six lists, so the target no longer holds these
   * views. It does not touch the listeners attached in inject.
   */
  @Override public void reset(T target) {
    target.orderStatus = null;
    target.orderDescription = null;
    target.tvorderFefund = null;
    target.goodList = null;
    target.addressName = null;
    target.addressStreet = null;
    target.tvLogistics = null;
    target.singleTitle = null;
    target.singleDescription = null;
    target.diKouTvExpress = null;
    target.transDikouLin = null;
    target.couponDikouLin = null;
    target.dikouTvCoupon = null;
    target.tvTransfertypeName = null;
    target.commodityPostage = null;
    target.commodityExpress = null;
    target.commodityTotal = null;
    target.commodityTotalNum = null;
    target.commodityfees = null;
    target.orderRemark = null;
    target.remarkLin = null;
    target.shareRedPackageArea = null;
    target.cardNumber = null;
    target.cardPositive = null;
    target.cardNegative = null;
    target.layoutPayment = null;
    target.commodityPayment = null;
    target.layoutBottom = null;
    target.textViewSubmit = null;
    target.textViewSubmit2 = null;
    target.right_text = null;
    target.recyclerEmptyView = null;
    target.progressBar = null;
    target.loadingPs = null;
    target.cancelTime = null;
    target.logicAgreementLin = null;
    target.transDiscountLin = null;
    target.carriageDiscount = null;
    target.discountAmount = null;
    target.linearLayoutList = null;
    target.imageViewList = null;
    target.viewCard = null;
    target.certificateList = null;
    target.roundedImageViews = null;
    target.textViewList = null;
    target.viewList = null;
  }
}
