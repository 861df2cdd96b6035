/*
 * Binds a ReceiptDialogs instance to its inflated layout. inject stores the content TextView in
 * the dialog and sends clicks on both the confirm view and the cancel view to the dialog's single
 * onViewClicked handler, which tells them apart by view id. reset clears only the stored TextView
 * reference, and the click listeners stay on the views.
 */
package com.garvebex.app.ui.main.myfragment.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class ReceiptDialogs$$ViewInjector<T extends ReceiptDialogs> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // This is a required lookup, so a layout without this id makes inject throw instead of leaving
    // the field null.
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_dialog_content, "field 'tvContent'"), R.id.tv_dialog_content, "field 'tvContent'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_dialog_determine, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_dialog_cancel, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void reset(T target) {
    target.tvContent = null;
  }
}
