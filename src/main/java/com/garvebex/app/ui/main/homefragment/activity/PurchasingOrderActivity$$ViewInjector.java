/*
 * Binds the views of a purchasing order screen to fields of a PurchasingOrderActivity and sends
 * their clicks to that activity's single onClick method. inject looks up each view by resource id
 * in source through the ButterKnife Finder, checks its type, and stores it either in a target
 * field or in one of several ordered view lists. Some ids are both stored and given a click
 * listener. reset undoes the field half of that work by nulling every reference inject set. inject
 * needs a layout in which all of these ids already exist.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

/**
 * The type parameter T lets the same binder serve PurchasingOrderActivity and its subclasses,
 * because it only touches fields and onClick reached through that class.
 */
public class PurchasingOrderActivity$$ViewInjector<T extends PurchasingOrderActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so if the layout lacks any one of these ids, ButterKnife
     * throws here instead of leaving a field null. The quoted description names the field or
     * method, so the error points at the binding that failed. target is final because each
     * anonymous click listener below captures it.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field type. A layout that uses another widget
        // class for topic_img therefore fails at bind time, with the id and field named, rather
        // than with a ClassCastException later.
        target.imageView = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_img, "field 'imageView'"), R.id.topic_img, "field 'imageView'");
        target.viewDelivery = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_delivery, "field 'viewDelivery'"), R.id.layout_delivery, "field 'viewDelivery'");
        target.tvNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
        target.radioGroup = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'"), R.id.radio_group, "field 'radioGroup'");
        target.editTextReark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_remark, "field 'editTextReark'"), R.id.edt_remark, "field 'editTextReark'");
        target.layoutCard = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_card, "field 'layoutCard'"), R.id.layout_card, "field 'layoutCard'");
        target.editTextNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_card, "field 'editTextNumber'"), R.id.edt_card, "field 'editTextNumber'");
        target.lin_id_num = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_num_lin, "field 'lin_id_num'"), R.id.id_num_lin, "field 'lin_id_num'");
        target.checkBox = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'"), R.id.checkbox, "field 'checkBox'");
        // When an id needs both a field and a listener, the view is looked up once into the
        // reusable local view, cast into the field, and then given the listener, so the field and
        // the listener refer to the same View object.
        View view = (View) finder.findRequiredView(source, R.id.id_card_board, "field 'id_card_board' and method 'onClick'");
        target.id_card_board = (TextView) finder.castView(view, R.id.id_card_board, "field 'id_card_board'");
        // DebouncingOnClickListener ignores a click that arrives while the previous one is still
        // being passed on, which filters out rapid repeated taps. Every listener in this method
        // forwards the tapped view unchanged to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.translate_money_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.translate_money_lin, "field 'translate_money_lin'"), R.id.translate_money_lin, "field 'translate_money_lin'");
        target.translate_money_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.translate_money_text, "field 'translate_money_text'"), R.id.translate_money_text, "field 'translate_money_text'");
        // Reassigning view does not affect the listener attached above, which holds target and not
        // this local.
        view = (View) finder.findRequiredView(source, R.id.translate_money_check, "field 'translate_money_check' and method 'onClick'");
        target.translate_money_check = (ImageView) finder.castView(view, R.id.translate_money_check, "field 'translate_money_check'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goods_coupon_lin, "field 'goodsCouponLin' and method 'onClick'");
        target.goodsCouponLin = (LinearLayout) finder.castView(view, R.id.goods_coupon_lin, "field 'goodsCouponLin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.goodsCouponText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_coupon_text, "field 'goodsCouponText'"), R.id.goods_coupon_text, "field 'goodsCouponText'");
        target.internationalTransFreeLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.international_trans_free_lin, "field 'internationalTransFreeLin'"), R.id.international_trans_free_lin, "field 'internationalTransFreeLin'");
        target.internationalTransFreeTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.international_trans_free_txt, "field 'internationalTransFreeTxt'"), R.id.international_trans_free_txt, "field 'internationalTransFreeTxt'");
        target.internationalTransFreeMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.international_trans_free_money, "field 'internationalTransFreeMoney'"), R.id.international_trans_free_money, "field 'internationalTransFreeMoney'");
        target.id_card_msg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_card_msg, "field 'id_card_msg'"), R.id.id_card_msg, "field 'id_card_msg'");
        target.remarkLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.remark_lin, "field 'remarkLin'"), R.id.remark_lin, "field 'remarkLin'");
        target.giftLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.gift_layout, "field 'giftLayout'"), R.id.gift_layout, "field 'giftLayout'");
        // giftRecyclerView is only stored here; no adapter, layout manager or listener is attached
        // in this method.
        target.giftRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.gift_recyclerView, "field 'giftRecyclerView'"), R.id.gift_recyclerView, "field 'giftRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.gift_left, "field 'giftleftLayout' and method 'onClick'");
        target.giftleftLayout = (LinearLayout) finder.castView(view, R.id.gift_left, "field 'giftleftLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gift_right, "field 'giftRightLayout' and method 'onClick'");
        target.giftRightLayout = (LinearLayout) finder.castView(view, R.id.gift_right, "field 'giftRightLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_address, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From layout_address down to plus_number, the ids get a listener but no field of
            // their own. onClick receives each of these clicks with the tapped view as its only
            // argument, so that view is the only way it can tell the address row, the submit
            // button, the protocol text, the card and delete views and the number buttons apart.
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.bt_order_submit, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_front, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.layout_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.front_delete, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.back_delete, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.less_number, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.plus_number, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Finder.listOf keeps the argument order, so indexes 0 to 3 of viewList are
        // layout_address, tv_order_add_address, layout_order_address and bt_order_submit.
        // layout_address and bt_order_submit are the same View objects that got click listeners
        // above, found again by a second lookup.
        target.viewList = ButterKnife.Finder.listOf((View) finder.findRequiredView(source, R.id.layout_address, "field 'viewList'"), (View) finder.findRequiredView(source, R.id.tv_order_add_address, "field 'viewList'"), (View) finder.findRequiredView(source, R.id.layout_order_address, "field 'viewList'"), (View) finder.findRequiredView(source, R.id.bt_order_submit, "field 'viewList'"));
        // textViewList holds tv_order_address_name at index 0 and tv_order_address_street at index
        // 1.
        target.textViewList = ButterKnife.Finder.listOf((TextView) finder.findRequiredView(source, R.id.tv_order_address_name, "field 'textViewList'"), (TextView) finder.findRequiredView(source, R.id.tv_order_address_street, "field 'textViewList'"));
        // The six commodity labels are held in a fixed order, so reordering these arguments shifts
        // every index that code reading commodityViewList depends on.
        target.commodityViewList = ButterKnife.Finder.listOf((TextView) finder.findRequiredView(source, R.id.tv_transfertype, "field 'commodityViewList'"), (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'commodityViewList'"), (TextView) finder.findRequiredView(source, R.id.commodity_tv_title, "field 'commodityViewList'"), (TextView) finder.findRequiredView(source, R.id.commodity_tv_price, "field 'commodityViewList'"), (TextView) finder.findRequiredView(source, R.id.tv_freight, "field 'commodityViewList'"), (TextView) finder.findRequiredView(source, R.id.commodity_tv_spec, "field 'commodityViewList'"));
        // less_number and plus_number are cast to TextView here, so they must be TextView
        // subclasses, even though their click bindings above need only View.
        target.NumberList = ButterKnife.Finder.listOf((TextView) finder.findRequiredView(source, R.id.less_number, "field 'NumberList'"), (TextView) finder.findRequiredView(source, R.id.plus_number, "field 'NumberList'"));
        // viewCardList mixes containers, image wrappers and delete buttons. The entries at indexes
        // 0, 1, 4 and 5 (layout_front, layout_back, front_delete, back_delete) also carry click
        // listeners from above.
        target.viewCardList = ButterKnife.Finder.listOf((View) finder.findRequiredView(source, R.id.layout_front, "field 'viewCardList'"), (View) finder.findRequiredView(source, R.id.layout_back, "field 'viewCardList'"), (View) finder.findRequiredView(source, R.id.Layout_img_front, "field 'viewCardList'"), (View) finder.findRequiredView(source, R.id.Layout_img_back, "field 'viewCardList'"), (View) finder.findRequiredView(source, R.id.front_delete, "field 'viewCardList'"), (View) finder.findRequiredView(source, R.id.back_delete, "field 'viewCardList'"));
        // card_img_front sits at index 0 and card_img_back at index 1, the same front-then-back
        // order used in viewCardList.
        target.imageViewList = ButterKnife.Finder.listOf((RoundedImageView) finder.findRequiredView(source, R.id.card_img_front, "field 'imageViewList'"), (RoundedImageView) finder.findRequiredView(source, R.id.card_img_back, "field 'imageViewList'"));
        // tv_protocol is at index 0 of getTextViewList and is also click-bound above.
        // tv_total_price, tv_fees and tv_numbers follow at indexes 1 to 3.
        target.getTextViewList = ButterKnife.Finder.listOf((TextView) finder.findRequiredView(source, R.id.tv_protocol, "field 'getTextViewList'"), (TextView) finder.findRequiredView(source, R.id.tv_total_price, "field 'getTextViewList'"), (TextView) finder.findRequiredView(source, R.id.tv_fees, "field 'getTextViewList'"), (TextView) finder.findRequiredView(source, R.id.tv_numbers, "field 'getTextViewList'"));
    }

    /**
     * Nulls every field and list that inject filled, which drops the target's references to the
     * views. The click listeners set in inject are not removed here and stay on the views.
     */
    @Override
    public void reset(T target) {
        target.imageView = null;
        target.viewDelivery = null;
        target.tvNumber = null;
        target.radioGroup = null;
        target.editTextReark = null;
        target.layoutCard = null;
        target.editTextNumber = null;
        target.lin_id_num = null;
        target.checkBox = null;
        target.id_card_board = null;
        target.translate_money_lin = null;
        target.translate_money_text = null;
        target.translate_money_check = null;
        target.goodsCouponLin = null;
        target.goodsCouponText = null;
        target.internationalTransFreeLin = null;
        target.internationalTransFreeTxt = null;
        target.internationalTransFreeMoney = null;
        target.id_card_msg = null;
        target.remarkLin = null;
        target.giftLayout = null;
        target.giftRecyclerView = null;
        target.giftleftLayout = null;
        target.giftRightLayout = null;
        target.viewList = null;
        target.textViewList = null;
        target.commodityViewList = null;
        target.NumberList = null;
        target.viewCardList = null;
        target.imageViewList = null;
        target.getTextViewList = null;
    }
}
