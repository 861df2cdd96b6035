/*
 * Binds each view field and view list of an order-details screen to the view with the matching
 * resource id, and sends clicks on selected views to that screen's single onClick method. The
 * inject method must run after the layout exists, because every lookup is required and fails for a
 * missing id. Positions in the view lists match the indexes the screen uses later. The reset
 * method nulls the same fields, so the screen holds no views after it is unbound.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class OrderDetailsActivity$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.order.OrderDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up, cast to the declared field type and stored on the target. The quoted
   * description names the field or method that needed the view, so a failed lookup or cast says
   * which binding broke. The one local view variable is reused for every binding, so each listener
   * must be attached right after its own lookup.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The status title and description views bound here are the ones the screen fills through its
    // status-text helper.
    view = finder.findRequiredView(source, R.id.orders_details_tv_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.orders_details_tv_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.orders_details_tv_status_description, "field 'orderDescription'");
    target.orderDescription = finder.castView(view, R.id.orders_details_tv_status_description, "field 'orderDescription'");
    // This view is both a field and a click source, so the same lookup feeds the field assignment
    // and the listener below.
    view = finder.findRequiredView(source, R.id.tv_order_refund, "field 'tvorderFefund' and method 'onClick'");
    target.tvorderFefund = finder.castView(view, R.id.tv_order_refund, "field 'tvorderFefund'");
    // The debouncing listener drops a click that arrives too soon after the last one, so a quick
    // double tap on the refund entry calls onClick only once. Every click binding in this method
    // sends the view to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.tv_order_address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.tv_order_address_street, "field 'addressStreet'");
    target.addressStreet = finder.castView(view, R.id.tv_order_address_street, "field 'addressStreet'");
    view = finder.findRequiredView(source, R.id.order_tv_logistics, "field 'tvLogistics'");
    target.tvLogistics = finder.castView(view, R.id.order_tv_logistics, "field 'tvLogistics'");
    view = finder.findRequiredView(source, R.id.tv_single_title, "field 'singleTitle'");
    target.singleTitle = finder.castView(view, R.id.tv_single_title, "field 'singleTitle'");
    view = finder.findRequiredView(source, R.id.tv_single_description, "field 'singleDescription'");
    target.singleDescription = finder.castView(view, R.id.tv_single_description, "field 'singleDescription'");
    view = finder.findRequiredView(source, R.id.tv_transfertype, "field 'transferType'");
    target.transferType = finder.castView(view, R.id.tv_transfertype, "field 'transferType'");
    view = finder.findRequiredView(source, R.id.tv_transfertype_name, "field 'transfertypeName'");
    target.transfertypeName = finder.castView(view, R.id.tv_transfertype_name, "field 'transfertypeName'");
    view = finder.findRequiredView(source, R.id.commodity_img_cover, "field 'imageViewCover'");
    target.imageViewCover = finder.castView(view, R.id.commodity_img_cover, "field 'imageViewCover'");
    view = finder.findRequiredView(source, R.id.commodity_tv_title, "field 'commodityTitle'");
    target.commodityTitle = finder.castView(view, R.id.commodity_tv_title, "field 'commodityTitle'");
    view = finder.findRequiredView(source, R.id.commodity_tv_price, "field 'commodityPrice'");
    target.commodityPrice = finder.castView(view, R.id.commodity_tv_price, "field 'commodityPrice'");
    view = finder.findRequiredView(source, R.id.commodity_tv_number, "field 'commodityNumber'");
    target.commodityNumber = finder.castView(view, R.id.commodity_tv_number, "field 'commodityNumber'");
    view = finder.findRequiredView(source, R.id.commodity_tv_postage, "field 'commodityPostage'");
    target.commodityPostage = finder.castView(view, R.id.commodity_tv_postage, "field 'commodityPostage'");
    view = finder.findRequiredView(source, R.id.commodity_tv_express, "field 'commodityExpress'");
    target.commodityExpress = finder.castView(view, R.id.commodity_tv_express, "field 'commodityExpress'");
    view = finder.findRequiredView(source, R.id.commodity_tv_total, "field 'commodityTotal'");
    target.commodityTotal = finder.castView(view, R.id.commodity_tv_total, "field 'commodityTotal'");
    view = finder.findRequiredView(source, R.id.tv_fees, "field 'commodityfees'");
    target.commodityfees = finder.castView(view, R.id.tv_fees, "field 'commodityfees'");
    view = finder.findRequiredView(source, R.id.order_remark, "field 'orderRemark'");
    target.orderRemark = finder.castView(view, R.id.order_remark, "field 'orderRemark'");
    view = finder.findRequiredView(source, R.id.dcard_tv_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.dcard_tv_number, "field 'cardNumber'");
    // The front and back ID-card images both open the full-size viewer when tapped, so each gets
    // its own listener as well as its field.
    view = finder.findRequiredView(source, R.id.card_img_positive, "field 'cardPositive' and method 'onClick'");
    target.cardPositive = finder.castView(view, R.id.card_img_positive, "field 'cardPositive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.card_img_negative, "field 'cardNegative' and method 'onClick'");
    target.cardNegative = finder.castView(view, R.id.card_img_negative, "field 'cardNegative'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_payment, "field 'layoutPayment'");
    target.layoutPayment = finder.castView(view, R.id.layout_payment, "field 'layoutPayment'");
    view = finder.findRequiredView(source, R.id.commodity_tv_payment, "field 'commodityPayment'");
    target.commodityPayment = finder.castView(view, R.id.commodity_tv_payment, "field 'commodityPayment'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.bt_order_button1, "field 'textViewSubmit'");
    target.textViewSubmit = finder.castView(view, R.id.bt_order_button1, "field 'textViewSubmit'");
    view = finder.findRequiredView(source, R.id.bt_order_button2, "field 'textViewSubmit2'");
    target.textViewSubmit2 = finder.castView(view, R.id.bt_order_button2, "field 'textViewSubmit2'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'recyclerEmptyView'");
    target.recyclerEmptyView = finder.castView(view, R.id.empty_view, "field 'recyclerEmptyView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.refresh, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loading_ps, "field 'loadingPs'");
    target.loadingPs = finder.castView(view, R.id.loading_ps, "field 'loadingPs'");
    view = finder.findRequiredView(source, R.id.order_tv_cancel_time, "field 'cancelTime'");
    target.cancelTime = finder.castView(view, R.id.order_tv_cancel_time, "field 'cancelTime'");
    // The bindings from here to the lists below only attach click listeners; these views are
    // reached later through the view lists, not through single fields.
    view = finder.findRequiredView(source, R.id.tv_invite_share, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_contact, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_tv_number_copy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_commodity, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The logistics row gets a click listener here and is also the first entry of linearLayoutList
    // below, so one view serves two bindings.
    view = finder.findRequiredView(source, R.id.layout_logistics, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_img_buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.order_img_ship, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // List order matters: the screen uses index 0 for the logistics row, 1 for the group-buy
    // status row and 2 for the participant avatar row.
    target.linearLayoutList = ButterKnife.Finder.listOf(
      finder.<LinearLayout>findRequiredView(source, R.id.layout_logistics, "field 'linearLayoutList'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.layout_single, "field 'linearLayoutList'"), 
      finder.<LinearLayout>findRequiredView(source, R.id.layout_voucher, "field 'linearLayoutList'")
    );
    // The five avatar slots are kept in order so the screen can fill slot i from the participant
    // list at index i and hide slots past its end.
    target.imageViewList = ButterKnife.Finder.listOf(
      finder.<ImageView>findRequiredView(source, R.id.img_cover1, "field 'imageViewList'"), 
      finder.<ImageView>findRequiredView(source, R.id.img_cover2, "field 'imageViewList'"), 
      finder.<ImageView>findRequiredView(source, R.id.img_cover3, "field 'imageViewList'"), 
      finder.<ImageView>findRequiredView(source, R.id.img_cover4, "field 'imageViewList'"), 
      finder.<ImageView>findRequiredView(source, R.id.img_cover5, "field 'imageViewList'")
    );
    // Index 0 is the ID-number row and index 1 is the ID-photo row; the screen shows each one for
    // a different condition.
    target.viewCard = ButterKnife.Finder.listOf(
      finder.findRequiredView(source, R.id.layout_card, "field 'viewCard'"), 
      finder.findRequiredView(source, R.id.layout_img_card, "field 'viewCard'")
    );
    // These two containers line up with the two image views in roundedImageViews, so entry i holds
    // the image at index i in that list.
    target.certificateList = ButterKnife.Finder.listOf(
      finder.findRequiredView(source, R.id.layout_buy, "field 'certificateList'"), 
      finder.findRequiredView(source, R.id.layout_ship, "field 'certificateList'")
    );
    // Both images are also click sources above; taps open the picture in the image viewer.
    target.roundedImageViews = ButterKnife.Finder.listOf(
      finder.<RoundedImageView>findRequiredView(source, R.id.order_img_buy, "field 'roundedImageViews'"), 
      finder.<RoundedImageView>findRequiredView(source, R.id.order_img_ship, "field 'roundedImageViews'")
    );
    // Indexes 0 to 2 receive the contact, order-number and order-time texts; index 3 is the copy
    // button, which also has a click listener.
    target.textViewList = ButterKnife.Finder.listOf(
      finder.<TextView>findRequiredView(source, R.id.tv_contact, "field 'textViewList'"), 
      finder.<TextView>findRequiredView(source, R.id.order_tv_numbers, "field 'textViewList'"), 
      finder.<TextView>findRequiredView(source, R.id.order_tv_time, "field 'textViewList'"), 
      finder.<TextView>findRequiredView(source, R.id.order_tv_number_copy, "field 'textViewList'")
    );
    // Index 2, the invite-share view, is shown or hidden by the group-buy logic; all three entries
    // also have click listeners above.
    target.viewList = ButterKnife.Finder.listOf(
      finder.findRequiredView(source, R.id.layout_commodity, "field 'viewList'"), 
      finder.findRequiredView(source, R.id.layout_contact, "field 'viewList'"), 
      finder.findRequiredView(source, R.id.tv_invite_share, "field 'viewList'")
    );
  }

  /**
   * Sets every field filled by inject back to null, single views and lists alike, so the screen
   * keeps no references to the views it was bound to. After this any access to them on the target
   * returns null.
   */
  @Override public void reset(T target) {
    target.orderStatus = null;
    target.orderDescription = null;
    target.tvorderFefund = null;
    target.addressName = null;
    target.addressStreet = null;
    target.tvLogistics = null;
    target.singleTitle = null;
    target.singleDescription = null;
    target.transferType = null;
    target.transfertypeName = null;
    target.imageViewCover = null;
    target.commodityTitle = null;
    target.commodityPrice = null;
    target.commodityNumber = null;
    target.commodityPostage = null;
    target.commodityExpress = null;
    target.commodityTotal = null;
    target.commodityfees = null;
    target.orderRemark = null;
    target.cardNumber = null;
    target.cardPositive = null;
    target.cardNegative = null;
    target.layoutPayment = null;
    target.commodityPayment = null;
    target.layoutBottom = null;
    target.textViewSubmit = null;
    target.textViewSubmit2 = null;
    target.recyclerEmptyView = null;
    target.progressBar = null;
    target.loadingPs = null;
    target.cancelTime = null;
    target.linearLayoutList = null;
    target.imageViewList = null;
    target.viewCard = null;
    target.certificateList = null;
    target.roundedImageViews = null;
    target.textViewList = null;
    target.viewList = null;
  }
}
