/*
 * Fills the ten view fields of an order-search row holder from its item layout and clears them
 * again. inject runs when the holder is built, through ButterKnife.inject in the holder
 * constructor. reset undoes it by nulling each field that inject set.
 */
package com.garvebex.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.garvebex.app.R;

/**
 * Works for any subclass of the holder because T is bounded by OrderSearchAdapter.ViewHolder, so
 * these assignments resolve against that class's package-private fields.
 */
public class OrderSearchAdapter$ViewHolder$$ViewInjector<T extends OrderSearchAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView throws an exception naming the quoted field if the id is not found in
        // source, and castView throws in the same way if the view has a different type. A layout
        // without any of these ids therefore fails when the row is created instead of leaving a
        // field null.
        target.business=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_tv_business, "field 'business'"), R.id.order_tv_business, "field 'business'");
        target.status=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_tv_status, "field 'status'"), R.id.order_tv_status, "field 'status'");
        target.tvRefundDescribe=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refund_describe, "field 'tvRefundDescribe'"), R.id.tv_refund_describe, "field 'tvRefundDescribe'");
        target.layout=(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_voucher, "field 'layout'"), R.id.layout_voucher, "field 'layout'");
        target.people=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_people, "field 'people'"), R.id.order_people, "field 'people'");
        target.button1=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_button1, "field 'button1'"), R.id.tv_button1, "field 'button1'");
        target.button2=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_button2, "field 'button2'"), R.id.tv_button2, "field 'button2'");
        // The goods list in the layout must be an ObservableRecyclerView, because a plain
        // RecyclerView would fail this cast.
        target.orderGoods=(ObservableRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.order_goods, "field 'orderGoods'"), R.id.order_goods, "field 'orderGoods'");
        target. numTotalTrans=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.num_total_trans, "field 'numTotalTrans'"), R.id.num_total_trans, "field 'numTotalTrans'");
        target.  orderAbnormal=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_abnormal, "field 'orderAbnormal'"), R.id.order_abnormal, "field 'orderAbnormal'");

       }

    /**
     * Nulls the same ten fields that inject assigned, so the holder drops its view references. Any
     * field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {

        target.business=null;
        target.status=null;
        target.tvRefundDescribe=null;
        target.layout=null;
        target.people=null;
        target.button1=null;
        target.button2=null;
        target.  orderGoods=null;
        target. numTotalTrans=null;
        target. orderAbnormal=null;
    }
}
