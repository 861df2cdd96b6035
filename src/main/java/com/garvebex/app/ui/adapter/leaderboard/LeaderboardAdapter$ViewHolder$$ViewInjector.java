/*
 * Looks up the eight views of a leaderboard row by id and casts each one to its field's type in a
 * LeaderboardAdapter.ViewHolder; reset sets every field back to null. The ViewHolder constructor
 * calls ButterKnife.inject, which runs inject, so all fields are set before any bind.
 */
package com.garvebex.app.ui.adapter.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

import info.hoang8f.widget.FButton;

public class LeaderboardAdapter$ViewHolder$$ViewInjector<T extends LeaderboardAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  /**
   * Each required lookup throws, naming the field, if rank_item lacks the id or the view has
   * another type. Any layout change must therefore keep all eight ids and their types.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.img = (ImageView)finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
    target.rankNum = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.rank_num, "field 'rankNum'"), R.id.rank_num, "field 'rankNum'");
    target.title = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.price = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.price, "field 'price'"), R.id.price, "field 'price'");
    target.siteName = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.site_name, "field 'siteName'"), R.id.site_name, "field 'siteName'");
    target.couponPrice = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.coupon_price, "field 'couponPrice'"), R.id.coupon_price, "field 'couponPrice'");
    target.getCoupon = (FButton)finder.castView((View) finder.findRequiredView(source, R.id.get_coupon, "field 'getCoupon'"), R.id.get_coupon, "field 'getCoupon'");
    target.couponArea = (LinearLayout)finder.castView((View) finder.findRequiredView(source, R.id.coupon_area, "field 'couponArea'"), R.id.coupon_area, "field 'couponArea'");
  }

  /**
   * Nulling the fields drops this holder's references to the row's views.
   */
  @Override public void reset(T target) {
    target.img = null;
    target.rankNum = null;
    target.title = null;
    target.price = null;
    target.siteName = null;
    target.couponPrice = null;
    target.getCoupon = null;
    target.couponArea = null;
  }
}
