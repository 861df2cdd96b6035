/*
 * Wires HomeMainFragment's annotated fields and its click handler to views found in a layout
 * source through ButterKnife's Finder. inject finds each id and casts it into its typed field. It
 * attaches debounced click listeners that all forward to target.onClick, and it fills two ordered
 * lists that the fragment reads by position. reset later clears every field inject set. inject
 * must run before the fragment reads any of these fields.
 */
package com.garvebex.app.ui.main.homefragment.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvebex.app.R;
import com.garvebex.app.ui.view.TextSwitchView;

/**
 * T is bound to HomeMainFragment, so this injector writes the fragment's package-private fields
 * directly and calls its public onClick.
 */
public class HomeMainFragment$$ViewInjector<T extends com.garvebex.app.ui.main.homefragment.fragment.HomeMainFragment> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field or method
   * description when the id is absent from source, so a layout missing any of these ids fails here
   * rather than later in the fragment.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Two steps per field: locate the view as a plain View, then castView converts it to the
    // field's declared type (ConvenientBanner, TextSwitchView, RoundedImageView or TextView).
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.tv_popular, "field 'tvPopular'");
    target.tvPopular = finder.castView(view, R.id.tv_popular, "field 'tvPopular'");
    view = finder.findRequiredView(source, R.id.commodity_img_cover, "field 'roundedImageView'");
    target.roundedImageView = finder.castView(view, R.id.commodity_img_cover, "field 'roundedImageView'");
    view = finder.findRequiredView(source, R.id.commodity_tv_title, "field 'tvCommodityTitle'");
    target.tvCommodityTitle = finder.castView(view, R.id.commodity_tv_title, "field 'tvCommodityTitle'");
    view = finder.findRequiredView(source, R.id.commodity_tv_price, "field 'tvCommodityPrice'");
    target.tvCommodityPrice = finder.castView(view, R.id.commodity_tv_price, "field 'tvCommodityPrice'");
    view = finder.findRequiredView(source, R.id.commodity_tv_people, "field 'tvCommodityPeople'");
    target.tvCommodityPeople = finder.castView(view, R.id.commodity_tv_people, "field 'tvCommodityPeople'");
    view = finder.findRequiredView(source, R.id.layout_home_coupon, "method 'onClick'");
    // Nine ids get a DebouncingOnClickListener, and each one passes the clicked view to the single
    // target.onClick, which tells them apart with view.getId(); rapid repeat taps are dropped by
    // the debouncing base class.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_home_lottery, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_home_invite, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_home_exchange, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_home_gifts, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_home_signin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.home_topics_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_purchasing, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commodity_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The order of these 15 ids is part of the fragment's contract: it reads views.get(6) through
    // views.get(10) as section containers and views.get(14) (layout_bibi) as the featured-goods
    // block, so reordering or inserting ids shifts which view each index hides or shows.
    target.views = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.layout_home_coupon, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.layout_home_lottery, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.layout_home_invite, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.layout_home_exchange, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.layout_home_gifts, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.layout_home_signin, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.home_activity, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.home_recommend, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.home_featured, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.home_topics, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.home_popularity, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.home_topics_more, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.layout_purchasing, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.commodity_layout, "field 'views'"), 
        finder.<View>findRequiredView(source, R.id.layout_bibi, "field 'views'")
    );
    // Also read by index: 0 is the activities strip, 1 the specials grid, 2 the topics list, 3 the
    // user shares list.
    target.recyclerViews = ButterKnife.Finder.listOf(
        finder.<RecyclerView>findRequiredView(source, R.id.view_activities, "field 'recyclerViews'"), 
        finder.<RecyclerView>findRequiredView(source, R.id.view_featured, "field 'recyclerViews'"), 
        finder.<RecyclerView>findRequiredView(source, R.id.view_topics, "field 'recyclerViews'"), 
        finder.<RecyclerView>findRequiredView(source, R.id.view_popularity, "field 'recyclerViews'")
    );
  }

  /**
   * Nulls the single-view fields and both lists so the fragment keeps no references to them; the
   * click listeners set on the views are not removed here.
   */
  @Override public void reset(T target) {
    target.convenientBanner = null;
    target.tvPopular = null;
    target.roundedImageView = null;
    target.tvCommodityTitle = null;
    target.tvCommodityPrice = null;
    target.tvCommodityPeople = null;
    target.views = null;
    target.recyclerViews = null;
  }
}
