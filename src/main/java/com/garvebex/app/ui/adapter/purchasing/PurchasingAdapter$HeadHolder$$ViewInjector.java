/*
 * Connects the header holder of PurchasingAdapter to its inflated layout. inject looks up each
 * required view under source by id and stores four single views and two ordered view lists on the
 * holder. It also routes taps on nine views to the holder's onClick. reset drops the stored
 * references. The id order in views and recyclerViews fixes the positions the adapter later reads
 * with get(n), so the two must change together.
 */
package com.garvebex.app.ui.adapter.purchasing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

/**
 * ButterKnife.inject runs this from the holder's constructor, passing the holder as target and the
 * header view as source.
 */
public class PurchasingAdapter$HeadHolder$$ViewInjector<T extends PurchasingAdapter.HeadHolder> implements ButterKnife.Injector<T>{

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView throws with the quoted description instead of returning null when the id is
    // missing from the header layout, so every id here must exist there; castView then checks that
    // the view fits the field's type.
    target.ranking_list_layout = finder.castView((android.widget.LinearLayout) finder.findRequiredView(source, R.id.ranking_list_layout, "field 'ranking_list_layout'"), R.id.ranking_list_layout, "field 'ranking_list_layout'");
    target.convenientBanner = finder.castView((com.bigkoo.convenientbanner.ConvenientBanner) finder.findRequiredView(source, R.id.purchasingBanner, "field 'convenientBanner'"), R.id.purchasingBanner, "field 'convenientBanner'");
    target.viewNotice = finder.castView((com.garvebex.app.support.view.ViewNotice) finder.findRequiredView(source, R.id.view_notice, "field 'viewNotice'"), R.id.view_notice, "field 'viewNotice'");
    target.layoutNotice = finder.castView((android.widget.LinearLayout) finder.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'"), R.id.layout_notice, "field 'layoutNotice'");
    // One local is reused for every click target. Each listener only forwards the tapped view, so
    // the holder's switch on view id decides what happens.
    View view;
    view = finder.findRequiredView(source, R.id.today_single, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.purchasing_business, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.purchasing_raiders, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.purchasing_more_topic, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });

    // The four category tiles share the same onClick, and only their ids tell them apart there.
    view = finder.findRequiredView(source, R.id.daigou_type_1, "method 'onClick'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View p0
              ) {
                target.onClick(p0);
              }
            });

    view = finder.findRequiredView(source, R.id.daigou_type_2, "method 'onClick'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View p0
              ) {
                target.onClick(p0);
              }
            });

    view = finder.findRequiredView(source, R.id.daigou_type_48, "method 'onClick'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View p0
              ) {
                target.onClick(p0);
              }
            });

    view = finder.findRequiredView(source, R.id.daigou_type_55, "method 'onClick'");
    view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override public void doClick(
                      android.view.View p0
              ) {
                target.onClick(p0);
              }
            });

    view = finder.findRequiredView(source, R.id.xianhuo_more_topic, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });

    // The four top entries are looked up a second time, so the same view objects sit both behind
    // the click wiring above and in this list. Positions follow this order, e.g. index 7 is
    // xianhuo_area and index 8 is you_may_like, and the adapter shows or hides sections by these
    // indexes.
    target.views = ButterKnife.Finder.listOf(
      (View) finder.findRequiredView(source, R.id.today_single, "field 'views'"),
      (View) finder.findRequiredView(source, R.id.purchasing_business, "field 'views'"),
      (View) finder.findRequiredView(source, R.id.purchasing_raiders, "field 'views'"),
      (View) finder.findRequiredView(source, R.id.purchasing_more_topic, "field 'views'"),
      (View) finder.findRequiredView(source, R.id.layout_business, "field 'views'"),
      (View) finder.findRequiredView(source, R.id.layout_spell, "field 'views'"),
       (View) finder.findRequiredView(source, R.id.layout_recommend, "field 'views'"),
            (View) finder.findRequiredView(source, R.id.xianhuo_area, "field 'views'"),
      (View) finder.findRequiredView(source, R.id.you_may_like, "field 'views'"));

    // Index 0 is business_list, 1 is fight_single_list, 2 is xianhuo_list and 3 is
    // you_may_like_list; the adapter fills each list by its position.
    target.recyclerViews = ButterKnife.Finder.listOf(
      (RecyclerView) finder.findRequiredView(source, R.id.business_list, "field 'recyclerViews'"),
      (RecyclerView) finder.findRequiredView(source, R.id.fight_single_list, "field 'recyclerViews'"),
            (RecyclerView) finder.findRequiredView(source, R.id.xianhuo_list, "field 'recyclerViews'"),
        (RecyclerView) finder.findRequiredView(source, R.id.you_may_like_list, "field 'recyclerViews'"));
  }

  @Override
  public void reset(T target) {
    target.ranking_list_layout=null;
    target.convenientBanner=null;
    target.viewNotice=null;
    target.layoutNotice=null;
    target.views = null;
    target.recyclerViews = null;
  }
}
