/*
 * Binds the views of the logistics tracking screen onto a LogisticsActivity's fields and wires its
 * copy button, following ButterKnife's Injector contract. ButterKnife calls inject with a Finder
 * that looks views up in source. Every lookup here is a required one, which fails with an
 * exception naming the field if the id is missing, so each listed id must exist in the layout.
 * reset nulls the same fields so the activity no longer holds view references after unbinding.
 */
package com.garvebex.app.ui.main.myfragment.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

/**
 * The binder is generic over the activity type so subclasses of LogisticsActivity can reuse it.
 * Fields are assigned directly, so they cannot be private in the activity.
 */
public class LogisticsActivity$$ViewInjector<T extends com.garvebex.app.ui.main.myfragment.activity.order.LogisticsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each single field is bound in two steps: findRequiredView locates the view by id, then
   * castView casts it to the declared field type. Either step fails with the quoted description if
   * the view is absent or of the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logistics_img, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.logistics_img, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.logistics_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.logistics_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.empty_view, "field 'linearLayout'");
    // The id refresh is bound to progressBar, so the layout's refresh view must be a
    // CircularProgressBar or the cast fails.
    view = finder.findRequiredView(source, R.id.refresh, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.refresh, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loading_ps, "field 'loadingPs'");
    target.loadingPs = finder.castView(view, R.id.loading_ps, "field 'loadingPs'");
    view = finder.findRequiredView(source, R.id.layout_logistics, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout_logistics, "field 'layout'");
    // points_trans is bound here and again as the second entry of pointViews, so both fields refer
    // to the same view.
    view = finder.findRequiredView(source, R.id.points_trans, "field 'pointTrans'");
    target.pointTrans = finder.castView(view, R.id.points_trans, "field 'pointTrans'");
    view = finder.findRequiredView(source, R.id.mdb_to_user, "field 'mdbToUser'");
    target.mdbToUser = finder.castView(view, R.id.mdb_to_user, "field 'mdbToUser'");
    view = finder.findRequiredView(source, R.id.mdb_to_user_days, "field 'mdbToUserDays'");
    target.mdbToUserDays = finder.castView(view, R.id.mdb_to_user_days, "field 'mdbToUserDays'");
    view = finder.findRequiredView(source, R.id.ship_to_trans, "field 'shipToTrans'");
    target.shipToTrans = finder.castView(view, R.id.ship_to_trans, "field 'shipToTrans'");
    view = finder.findRequiredView(source, R.id.ship_to_trans_days, "field 'shipToTransDays'");
    target.shipToTransDays = finder.castView(view, R.id.ship_to_trans_days, "field 'shipToTransDays'");
    view = finder.findRequiredView(source, R.id.trans_to_mdb, "field 'transToMdb'");
    target.transToMdb = finder.castView(view, R.id.trans_to_mdb, "field 'transToMdb'");
    view = finder.findRequiredView(source, R.id.trans_to_mdb_days, "field 'transToMdbDays'");
    target.transToMdbDays = finder.castView(view, R.id.trans_to_mdb_days, "field 'transToMdbDays'");
    // The copy label gets a click listener and also sits in viewList. DebouncingOnClickListener
    // collapses rapid repeat clicks into one before forwarding to the activity's onClick.
    view = finder.findRequiredView(source, R.id.logistics_tv_copy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Each list keeps the order in which its ids are given, and the activity relies on that order
    // when it indexes them. For viewList, index 0 is the company label, 1 the number label and 2
    // the copy label.
    target.viewList = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.logistics_tv_company, "field 'viewList'"), 
        finder.<TextView>findRequiredView(source, R.id.logistics_tv_number, "field 'viewList'"), 
        finder.<TextView>findRequiredView(source, R.id.logistics_tv_copy, "field 'viewList'")
        );
    // addressImgs, arriveImgs and textViews each hold four views in the same id order. Index 0 to
    // 3 therefore line up with the four node-status thresholds the activity tests.
    target.addressImgs = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.img_mall, "field 'addressImgs'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_trans, "field 'addressImgs'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_garvebex, "field 'addressImgs'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_user, "field 'addressImgs'")
        );
    target.arriveImgs = ButterKnife.Finder.listOf(
        finder.<ImageView>findRequiredView(source, R.id.img_arrive_01, "field 'arriveImgs'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_arrive_02, "field 'arriveImgs'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_arrive_03, "field 'arriveImgs'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_arrive_04, "field 'arriveImgs'")
        );
    // There are eight segments. The activity colours them by index in a group of one, two pairs
    // and a triple, so this order decides which segment lights at which status.
    target.proLines = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.pro_line_01, "field 'proLines'"), 
        finder.<View>findRequiredView(source, R.id.pro_line_02, "field 'proLines'"), 
        finder.<View>findRequiredView(source, R.id.pro_line_03, "field 'proLines'"), 
        finder.<View>findRequiredView(source, R.id.pro_line_04, "field 'proLines'"), 
        finder.<View>findRequiredView(source, R.id.pro_line_05, "field 'proLines'"), 
        finder.<View>findRequiredView(source, R.id.pro_line_06, "field 'proLines'"), 
        finder.<View>findRequiredView(source, R.id.pro_line_07, "field 'proLines'"), 
        finder.<View>findRequiredView(source, R.id.pro_line_08, "field 'proLines'")
        );
    target.textViews = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.text_mall, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text_trans, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text_garvebex, "field 'textViews'"), 
        finder.<TextView>findRequiredView(source, R.id.text_user, "field 'textViews'")
        );
    target.pointViews = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.point_mall, "field 'pointViews'"), 
        finder.<View>findRequiredView(source, R.id.points_trans, "field 'pointViews'"), 
        finder.<View>findRequiredView(source, R.id.point_mdb, "field 'pointViews'"), 
        finder.<View>findRequiredView(source, R.id.point_bb, "field 'pointViews'")
        );
  }

  /**
   * Clears every field that inject set, including all five lists. The click listener on the copy
   * label is left attached to its view.
   */
  @Override public void reset(T target) {
    target.imageView = null;
    target.recyclerView = null;
    target.linearLayout = null;
    target.progressBar = null;
    target.loadingPs = null;
    target.layout = null;
    target.pointTrans = null;
    target.mdbToUser = null;
    target.mdbToUserDays = null;
    target.shipToTrans = null;
    target.shipToTransDays = null;
    target.transToMdb = null;
    target.transToMdbDays = null;
    target.viewList = null;
    target.addressImgs = null;
    target.arriveImgs = null;
    target.proLines = null;
    target.textViews = null;
    target.pointViews = null;
  }
}
