/*
 * Binds DefrayActivity's views by id and routes their clicks to its onClick. inject looks up each
 * id in the source, stores the radio group, back arrow and title, and attaches debounced click
 * listeners to the back arrow, submit, share and view-order views. It then builds the two view
 * lists in a fixed order that DefrayActivity reads by position. reset clears the stored fields but
 * leaves the listeners attached.
 */
package com.garvebex.app.ui.defray;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class DefrayActivity$$ViewInjector<T extends DefrayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout.
    target.radioGroup = finder.castView((View) finder.findRequiredView(source, R.id.pay, "field 'radioGroup'"), R.id.pay, "field 'radioGroup'");
    // The back arrow is both a stored field and a click target, so one lookup serves both.
    view = (View) finder.findRequiredView(source, R.id.head_img_backtrack, "field 'viewBacktrack' and method 'onClick'");
    target.viewBacktrack = finder.castView(view, R.id.head_img_backtrack, "field 'viewBacktrack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTitle = finder.castView((View) finder.findRequiredView(source, R.id.head_tv_title, "field 'viewTitle'"), R.id.head_tv_title, "field 'viewTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_defray_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_pay_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_view_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order matters: DefrayActivity reads index 0 as title, 1 as description, 2 as share button
    // and 3 as submit button, and all five must be TextViews or subclasses for these casts.
    target.viewList = ButterKnife.Finder.listOf(
      (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'viewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_description, "field 'viewList'"), 
      (TextView) finder.findRequiredView(source, R.id.btn_pay_share, "field 'viewList'"), 
      (TextView) finder.findRequiredView(source, R.id.tv_defray_submit, "field 'viewList'"), 
      (TextView) finder.findRequiredView(source, R.id.btn_view_order, "field 'viewList'"));
    // Index 0 is the payment layout and 1 the success layout; setViews shows one and hides the
    // other.
    target.views = ButterKnife.Finder.listOf(
      (View) finder.findRequiredView(source, R.id.layout01, "field 'views'"), 
      (View) finder.findRequiredView(source, R.id.layout02, "field 'views'"));
  }

  @Override public void reset(T target) {
    target.radioGroup = null;
    target.viewBacktrack = null;
    target.viewTitle = null;
    target.viewList = null;
    target.views = null;
  }
}
