/*
 * Binds the view fields of an XianhuoGoodsActivity by looking each id up in source, and sends
 * clicks on the cart row to the target's onClick through a debouncing listener; reset clears the
 * same fields again.
 */
package com.garvebex.app.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class XianhuoGoodsActivity$$ViewInjector<T extends XianhuoGoodsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call carries a description of the field so that a missing view can be
   * reported by name; castView then checks the view's type before it is assigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSwipFresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.mSwipFresh, "field 'mSwipFresh'"), R.id.mSwipFresh, "field 'mSwipFresh'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mRecycler, "field 'recyclerView'"), R.id.mRecycler, "field 'recyclerView'");
    target.nodataView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_nodata, "field 'nodataView'"), R.id.layout_nodata, "field 'nodataView'");
    View view;
    // The cart row is looked up only once and used twice: it is stored in goodsCarLin and it also
    // receives the click listener.
    view = (View) finder.findRequiredView(source, R.id.goods_car_lin, "field 'goodsCarLin' and method 'onClick'");
    target.goodsCarLin = (RelativeLayout) finder.castView(view, R.id.goods_car_lin, "field 'goodsCarLin'");
    // Clicks pass through DebouncingOnClickListener, which is meant to drop rapid repeat taps
    // before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodCarNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.goods_car_num, "field 'goodCarNum'"), R.id.goods_car_num, "field 'goodCarNum'");
    target.searchEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_edit, "field 'searchEditText'"), R.id.search_edit, "field 'searchEditText'");
  }

  /**
   * Nulls every field that inject set, so the target keeps no references to views after unbinding.
   */
  @Override public void reset(T target) {
    target.mSwipFresh = null;
    target.recyclerView = null;
    target.nodataView = null;
    target.goodsCarLin = null;
    target.goodCarNum = null;
    target.searchEditText = null;
  }
}
