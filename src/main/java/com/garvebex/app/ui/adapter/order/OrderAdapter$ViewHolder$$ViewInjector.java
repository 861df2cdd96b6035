/*
 * Binds the fourteen row views of OrderAdapter's ViewHolder to its fields and releases them.
 * inject resolves each field by resource id in the inflated order row, casts it to the declared
 * type (TextView, RoundedImageView or LinearLayout) and assigns it, and reset nulls the same
 * fields. The ViewHolder constructor triggers inject through ButterKnife.inject, so
 * onBindBasicItemView can rely on every field being set. The field names here must match those
 * declared on the holder, since they are assigned directly.
 */
package com.garvebex.app.ui.adapter.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class OrderAdapter$ViewHolder$$ViewInjector<T extends OrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {

   /**
    * Every id is a required lookup. If the row layout lacks one, or holds a view of another type,
    * ButterKnife fails when the holder is built, with the quoted field text in its message,
    * instead of leaving a null field.
    */
   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, R.id.order_tv_business, "field \'business\'");
      target.business = (TextView)finder.castView(view, R.id.order_tv_business, "field \'business\'");
      view = (View)finder.findRequiredView(source, R.id.order_tv_status, "field \'status\'");
      target.status = (TextView)finder.castView(view, R.id.order_tv_status, "field \'status\'");
      view = (View)finder.findRequiredView(source, R.id.order_commodity_cover, "field \'imgCover\'");
      target.imgCover = (RoundedImageView)finder.castView(view, R.id.order_commodity_cover, "field \'imgCover\'");
      view = (View)finder.findRequiredView(source, R.id.top_icon, "field \'top_icon\'");
      target.top_icon = (TextView)finder.castView(view, R.id.top_icon, "field \'top_icon\'");
      view = (View)finder.findRequiredView(source, R.id.colonel, "field \'colonel\'");
      target.colonel = (TextView)finder.castView(view, R.id.colonel, "field \'colonel\'");
      view = (View)finder.findRequiredView(source, R.id.order_tv_title, "field \'title\'");
      target.title = (TextView)finder.castView(view, R.id.order_tv_title, "field \'title\'");
      view = (View)finder.findRequiredView(source, R.id.order_tv_price, "field \'price\'");
      target.price = (TextView)finder.castView(view, R.id.order_tv_price, "field \'price\'");
      view = (View)finder.findRequiredView(source, R.id.order_tv_remark, "field \'remark\'");
      target.remark = (TextView)finder.castView(view, R.id.order_tv_remark, "field \'remark\'");
      view = (View)finder.findRequiredView(source, R.id.order_tv_number, "field \'number\'");
      target.number = (TextView)finder.castView(view, R.id.order_tv_number, "field \'number\'");
      view = (View)finder.findRequiredView(source, R.id.tv_refund_describe, "field \'tvRefundDescribe\'");
      target.tvRefundDescribe = (TextView)finder.castView(view, R.id.tv_refund_describe, "field \'tvRefundDescribe\'");
      // The voucher container is typed as LinearLayout because the adapter walks its children by
      // index to fill participant avatars.
      view = (View)finder.findRequiredView(source, R.id.layout_voucher, "field \'layout\'");
      target.layout = (LinearLayout)finder.castView(view, R.id.layout_voucher, "field \'layout\'");
      view = (View)finder.findRequiredView(source, R.id.order_people, "field \'people\'");
      target.people = (TextView)finder.castView(view, R.id.order_people, "field \'people\'");
      // Both action buttons are TextViews, which the adapter shows, labels and tags with the row
      // position according to order status.
      view = (View)finder.findRequiredView(source, R.id.tv_button1, "field \'button1\'");
      target.button1 = (TextView)finder.castView(view, R.id.tv_button1, "field \'button1\'");
      view = (View)finder.findRequiredView(source, R.id.tv_button2, "field \'button2\'");
      target.button2 = (TextView)finder.castView(view, R.id.tv_button2, "field \'button2\'");
   }

   /**
    * Clears all fourteen fields set in inject, in the same order.
    */
   @Override
   public void reset(T target) {
      target.business = null;
      target.status = null;
      target.imgCover = null;
      target.top_icon = null;
      target.colonel = null;
      target.title = null;
      target.price = null;
      target.remark = null;
      target.number = null;
      target.tvRefundDescribe = null;
      target.layout = null;
      target.people = null;
      target.button1 = null;
      target.button2 = null;
   }
}
