/*
 * Binds the row views of OrderDetailMoreAdapter.ViewHolder in the ButterKnife injector form.
 * inject looks up each id in the given source and stores it in the holder field. reset clears
 * those fields again.
 */
package com.garvebex.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class OrderDetailMoreAdapter$ViewHolder$$ViewInjector<T extends OrderDetailMoreAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so the row
    // layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.item_img_cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.item_img_cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.item_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.item_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_item_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.item_tv_reply, "field 'tv_reply'");
    target.tv_reply = finder.castView(view, R.id.item_tv_reply, "field 'tv_reply'");
    view = finder.findRequiredView(source, R.id.item_tx_like, "field 'tx_like'");
    target.tx_like = finder.castView(view, R.id.item_tx_like, "field 'tx_like'");
    // The divider field is a plain View, so it is stored without going through castView.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
  }

  @Override public void reset(T target) {
    target.cover = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_reply = null;
    target.tx_like = null;
    target.divider = null;
  }
}
