/*
 * Attaches the order row holder to its six views. inject finds each required id in the row, casts
 * the view to the field's declared type (a RecyclerView, four TextViews and a LinearLayout) and
 * assigns it. reset sets all six fields back to null. The holder's constructor reaches inject
 * through ButterKnife.inject, so the fields exist before onBindBasicItemView reads them.
 */
package com.garvebex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class FanliOrderAdapter$ViewHolder$$ViewInjector<T extends FanliOrderAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_goods_recyclerview, "field 'orderGoodsRecyclerView'");
    target.orderGoodsRecyclerView = (RecyclerView) finder.castView(view, R.id.order_goods_recyclerview, "field 'orderGoodsRecyclerView'");
    // The id and the field are spelled differently here. The quoted text names the field, as it
    // will appear in the error if the view is missing.
    view = finder.findRequiredView(source, R.id.guoji_yunfei_jine, "field 'guujiYunfeiJine'");
    target.guujiYunfeiJine = (TextView) finder.castView(view, R.id.guoji_yunfei_jine, "field 'guujiYunfeiJine'");
    view = finder.findRequiredView(source, R.id.yugu_shouru, "field 'yuguShouru'");
    target.yuguShouru = (TextView) finder.castView(view, R.id.yugu_shouru, "field 'yuguShouru'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = (TextView) finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.shiji_guoji_yunfei, "field 'shijiGuojiYunfei'");
    target.shijiGuojiYunfei = (TextView) finder.castView(view, R.id.shiji_guoji_yunfei, "field 'shijiGuojiYunfei'");
    view = finder.findRequiredView(source, R.id.shiji_guoji_yunfei_layout, "field 'shijiGuojiYunfeiLayout'");
    target.shijiGuojiYunfeiLayout = (LinearLayout) finder.castView(view, R.id.shiji_guoji_yunfei_layout, "field 'shijiGuojiYunfeiLayout'");
  }

  /**
   * Undoes inject, so afterwards the holder references none of the row's views.
   */
  @Override public void reset(T target) {
    target.orderGoodsRecyclerView = null;
    target.guujiYunfeiJine = null;
    target.yuguShouru = null;
    target.orderTime = null;
    target.shijiGuojiYunfei = null;
    target.shijiGuojiYunfeiLayout = null;
  }
}
