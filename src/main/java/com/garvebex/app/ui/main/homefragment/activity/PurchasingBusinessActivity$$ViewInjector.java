/*
 * Binds the two RecyclerView fields of PurchasingBusinessActivity to their layout views and clears
 * them again. inject must run before the activity touches either field, and reset drops both
 * references.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class PurchasingBusinessActivity$$ViewInjector<T extends com.garvebex.app.ui.main.homefragment.activity.PurchasingBusinessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking this view stops binding here.
    view = finder.findRequiredView(source, R.id.mail_view_business, "field 'recyclerViewMail'");
    target.recyclerViewMail = (RecyclerView) finder.castView(view, R.id.mail_view_business, "field 'recyclerViewMail'");
    view = finder.findRequiredView(source, R.id.operation_view_business, "field 'recyclerViewOperation'");
    target.recyclerViewOperation = (RecyclerView) finder.castView(view, R.id.operation_view_business, "field 'recyclerViewOperation'");
  }

  @Override public void reset(T target) {
    target.recyclerViewMail = null;
    target.recyclerViewOperation = null;
  }
}
