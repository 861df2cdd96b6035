/*
 * Binds four views of the self-help purchase screen into fields of the target activity by resource
 * id. It also sends clicks on the next-step button to the activity's Onclick method through a
 * debouncing listener. reset sets the same four fields back to null.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class SelfHelpPurchasActivity$$ViewInjector<T extends com.garvebex.app.activity.SelfHelpPurchasActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.edit_goods_url, "field 'editGoodsUrl'");
    target.editGoodsUrl = finder.castView(view, R.id.edit_goods_url, "field 'editGoodsUrl'");
    // The one view found here both fills btnNextStep and gets the listener, so the listener sits
    // on the button itself.
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'Onclick'");
    target.btnNextStep = finder.castView(view, R.id.btn_next_step, "field 'btnNextStep'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_no_goods_found, "field 'txtNoGoodsFound'");
    target.txtNoGoodsFound = finder.castView(view, R.id.txt_no_goods_found, "field 'txtNoGoodsFound'");
    view = finder.findRequiredView(source, R.id.rv_malls_support, "field 'rvMallsSupport'");
    target.rvMallsSupport = finder.castView(view, R.id.rv_malls_support, "field 'rvMallsSupport'");
  }

  @Override public void reset(T target) {
    target.editGoodsUrl = null;
    target.btnNextStep = null;
    target.txtNoGoodsFound = null;
    target.rvMallsSupport = null;
  }
}
