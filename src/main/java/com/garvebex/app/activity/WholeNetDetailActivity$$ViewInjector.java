/*
 * Generated binder for WholeNetDetailActivity. inject looks up each of twelve required views by id
 * and casts it into the matching field, and reset nulls all twelve fields. url_to_site is the only
 * view that also gets a click listener, which forwards to the activity's onClick.
 */
package com.garvebex.app.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class WholeNetDetailActivity$$ViewInjector<T extends WholeNetDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wholenet_detail_img, "field 'detailImg'");
    target.detailImg = finder.castView(view, R.id.wholenet_detail_img, "field 'detailImg'");
    view = finder.findRequiredView(source, R.id.whole_detail_title, "field 'detailTitle'");
    target.detailTitle = finder.castView(view, R.id.whole_detail_title, "field 'detailTitle'");
    view = finder.findRequiredView(source, R.id.whole_detail_activeprice, "field 'detailActiviPrice'");
    target.detailActiviPrice = finder.castView(view, R.id.whole_detail_activeprice, "field 'detailActiviPrice'");
    view = finder.findRequiredView(source, R.id.whole_detaile_proprice, "field 'detaileProprice'");
    target.detaileProprice = finder.castView(view, R.id.whole_detaile_proprice, "field 'detaileProprice'");
    view = finder.findRequiredView(source, R.id.trans_fee, "field 'transFee'");
    target.transFee = finder.castView(view, R.id.trans_fee, "field 'transFee'");
    view = finder.findRequiredView(source, R.id.avilable_area, "field 'avilableArea'");
    target.avilableArea = finder.castView(view, R.id.avilable_area, "field 'avilableArea'");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.like_list, "field 'likeList'");
    target.likeList = finder.castView(view, R.id.like_list, "field 'likeList'");
    // The description names both the field and the method because this view serves both; the text
    // goes into the error raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.url_to_site, "field 'urlToSite' and method 'onClick'");
    target.urlToSite = finder.castView(view, R.id.url_to_site, "field 'urlToSite'");
    // The debouncing listener lets ButterKnife drop rapid repeated taps; doClick passes the
    // clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The shared view variable is reused after the listener is set; each field is still assigned
    // from its own id, so the order of lookups does not matter.
    view = finder.findRequiredView(source, R.id.whole_detaile_denomination, "field 'detailDenomination'");
    target.detailDenomination = finder.castView(view, R.id.whole_detaile_denomination, "field 'detailDenomination'");
    view = finder.findRequiredView(source, R.id.whole_detail_remark, "field 'detailRemark'");
    target.detailRemark = finder.castView(view, R.id.whole_detail_remark, "field 'detailRemark'");
    view = finder.findRequiredView(source, R.id.whole_detaile_salenum, "field 'detaileSaleNum'");
    target.detaileSaleNum = finder.castView(view, R.id.whole_detaile_salenum, "field 'detaileSaleNum'");
  }

  /**
   * Reset clears every field bound in inject, including urlToSite; the click listener stays
   * attached to the view itself and is not removed here.
   */
  @Override public void reset(T target) {
    target.detailImg = null;
    target.detailTitle = null;
    target.detailActiviPrice = null;
    target.detaileProprice = null;
    target.transFee = null;
    target.avilableArea = null;
    target.mWebView = null;
    target.likeList = null;
    target.urlToSite = null;
    target.detailDenomination = null;
    target.detailRemark = null;
    target.detaileSaleNum = null;
  }
}
