/*
 * Binds TagGoodsActivity's follow button after the base class's injector has bound the shared
 * recycler views, and routes its clicks to the activity's onclick handler. reset clears only this
 * class's own field after delegating to the base reset.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity$$ViewInjector;

public class TagGoodsActivity$$ViewInjector<T extends TagGoodsActivity> extends BaseRecyclerViewActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first so the inherited list views are bound before this class adds
    // its own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails at inject time if the layout lacks this id, so the button is never
    // silently null after injection.
    view = finder.findRequiredView(source, R.id.comment_head_add_attention, "field 'addAttention' and method 'onclick'");
    target.addAttention = finder.castView(view, R.id.comment_head_add_attention, "field 'addAttention'");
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
