/*
 * Binds the ID-card views of the order screen into eight fields of the target activity. It also
 * puts a debouncing listener on seven views, and each listener calls the activity's single Onclick
 * method. Onclick tells the clicked view apart by its id. reset sets only the eight bound fields
 * back to null. Listeners on views that have no field are not touched by reset.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class SelfHelpSetOrderActivity$$ViewInjector<T extends com.garvebex.app.activity.SelfHelpSetOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // layout_back and layout_front are both bound to fields and clickable. The activity switches
    // their visibility and also receives their taps.
    view = finder.findRequiredView(source, R.id.layout_back, "field 'layout_back' and method 'Onclick'");
    target.layout_back = finder.castView(view, R.id.layout_back, "field 'layout_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_front, "field 'layout_front' and method 'Onclick'");
    target.layout_front = finder.castView(view, R.id.layout_front, "field 'layout_front'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    // The image containers and their RoundedImageViews are bound to fields but get no listener.
    // The activity only shows, hides or loads them.
    view = finder.findRequiredView(source, R.id.Layout_img_back, "field 'Layout_img_back'");
    target.Layout_img_back = finder.castView(view, R.id.Layout_img_back, "field 'Layout_img_back'");
    view = finder.findRequiredView(source, R.id.Layout_img_front, "field 'Layout_img_front'");
    target.Layout_img_front = finder.castView(view, R.id.Layout_img_front, "field 'Layout_img_front'");
    view = finder.findRequiredView(source, R.id.card_img_front, "field 'cardFront'");
    target.cardFront = finder.castView(view, R.id.card_img_front, "field 'cardFront'");
    view = finder.findRequiredView(source, R.id.card_img_back, "field 'cardBack'");
    target.cardBack = finder.castView(view, R.id.card_img_back, "field 'cardBack'");
    view = finder.findRequiredView(source, R.id.edt_card, "field 'cardEdit'");
    target.cardEdit = finder.castView(view, R.id.edt_card, "field 'cardEdit'");
    // lin_id_num is the row holding the recognised ID number. The activity shows it after a front
    // card is accepted and hides it when that card is deleted.
    view = finder.findRequiredView(source, R.id.id_num_lin, "field 'lin_id_num'");
    target.lin_id_num = finder.castView(view, R.id.id_num_lin, "field 'lin_id_num'");
    // The address, submit, delete and fee-check views are only wired to Onclick. Because no field
    // holds them, reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_address, "method 'Onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_order, "method 'Onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.front_delete, "method 'Onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back_delete, "method 'Onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.translate_money_check, "method 'Onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
  }

  /**
   * Only fields are cleared here. The listeners set in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.layout_back = null;
    target.layout_front = null;
    target.Layout_img_back = null;
    target.Layout_img_front = null;
    target.cardFront = null;
    target.cardBack = null;
    target.cardEdit = null;
    target.lin_id_num = null;
  }
}
