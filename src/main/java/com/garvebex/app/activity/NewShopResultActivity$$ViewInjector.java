/*
 * Binds the follow button of the shop-goods screen after the parent injector has bound its own
 * views: it stores the view in addAttention and routes debounced clicks to onclick. reset clears
 * that field after the parent reset.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity$$ViewInjector;

public class NewShopResultActivity$$ViewInjector<T extends NewShopResultActivity> extends BaseRecyclerViewActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails when the layout has no view with this id, so the layout must contain
    // the follow button.
    view = finder.findRequiredView(source, R.id.comment_head_add_attention, "field 'addAttention' and method 'onclick'");
    target.addAttention = finder.castView(view, R.id.comment_head_add_attention, "field 'addAttention'");
    // DebouncingOnClickListener drops taps that come too quickly after a previous one, so rapid
    // taps do not reach onclick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.addAttention = null;
  }
}
