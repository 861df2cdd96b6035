/*
 * Binds the row views of NewOrderAdapterChild's ViewHolder to its fields and clears them again.
 * inject looks up each view by its resource id in the inflated row, casts it to the field's type
 * and stores it, and reset sets the same nine fields back to null. The ViewHolder constructor
 * reaches inject through ButterKnife.inject, so the fields are filled before any bind call reads
 * them.
 */
package com.garvebex.app.ui.adapter.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.ui.view.roundedview.RoundedImageView;

public class NewOrderAdapterChild$ViewHolder$$ViewInjector<T extends NewOrderAdapterChild.ViewHolder> implements ButterKnife.Injector<T> {

   /**
    * Each pair of calls is a required lookup followed by a checked cast. The quoted field text is
    * used only in the error ButterKnife raises when the id is absent from the row or the view has
    * the wrong type.
    */
   @Override
   public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view = (View)finder.findRequiredView(source, R.id.order_commodity_cover, "field \'imgCover\'");
      target.imgCover = (RoundedImageView)finder.castView(view, R.id.order_commodity_cover, "field \'imgCover\'");
      view = (View)finder.findRequiredView(source, R.id.top_icon, "field \'top_icon\'");
      target.top_icon = (TextView)finder.castView(view, R.id.top_icon, "field \'top_icon\'");
      view = (View)finder.findRequiredView(source, R.id.gift, "field \'gift\'");
      target.gift = (TextView)finder.castView(view, R.id.gift, "field \'gift\'");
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
      // The divider is kept as a plain View, so it needs no cast step.
      view = (View)finder.findRequiredView(source, R.id.line, "field \'line\'");
      target.line = view;
   }

   /**
    * Drops every reference so the holder no longer points at the row's views.
    */
   @Override
   public void reset(T target) {
      target.imgCover = null;
      target.top_icon = null;
      target.gift = null;
      target.colonel = null;
      target.title = null;
      target.price = null;
      target.remark = null;
      target.number = null;
      target.line = null;
   }
}
