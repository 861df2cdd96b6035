/*
 * Binds the dialog's views and its submit click from an inflated layout. inject looks up each id
 * as a required view, casts it and stores it in the target's package-visible field. It routes the
 * submit view to the target's onViewClicked through a debouncing listener and collects five cover
 * images into one list. reset clears the fields again, but it does not touch the click listener
 * already set on the view.
 */
package com.garvebex.app.ui.msgdetail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class SingleDialogs$$ViewInjector<T extends SingleDialogs> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error thrown when the id is missing from the
    // layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'textViewTitle'");
    target.textViewTitle = (TextView) finder.castView(view, R.id.tv_title_name, "field 'textViewTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'textViewDescription'");
    target.textViewDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'textViewDescription'");
    view = finder.findRequiredView(source, R.id.layout_voucher, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout_voucher, "field 'layout'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'textViewNickname'");
    target.textViewNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'textViewNickname'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The list order follows cover ids 1 to 5, and the dialog fills avatars by index in that same
    // order.
    target.coverViewList = ButterKnife.Finder.listOf((ImageView) finder.findRequiredView(source, R.id.img_cover1, "field 'coverViewList'"), (ImageView) finder.findRequiredView(source, R.id.img_cover2, "field 'coverViewList'"), (ImageView) finder.findRequiredView(source, R.id.img_cover3, "field 'coverViewList'"), (ImageView) finder.findRequiredView(source, R.id.img_cover4, "field 'coverViewList'"), (ImageView) finder.findRequiredView(source, R.id.img_cover5, "field 'coverViewList'"));
  }

  @Override public void reset(T target) {
    target.textViewTitle = null;
    target.textViewDescription = null;
    target.layout = null;
    target.textViewNickname = null;
    target.coverViewList = null;
  }
}
