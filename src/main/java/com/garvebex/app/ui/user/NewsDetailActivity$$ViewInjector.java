/*
 * Binds the views of NewsDetailActivity: inject looks up the required text view and web view by
 * id, stores them in the activity's fields and sends debounced clicks on the text view to its
 * onClick, while reset clears both fields.
 */
package com.garvebex.app.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvebex.app.R;

public class NewsDetailActivity$$ViewInjector<T extends NewsDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'contentWeb' and method 'onClick'");
    target.contentWeb = finder.castView(view, R.id.tv_content, "field 'contentWeb'");
    // Debounced, so taps that arrive in quick succession are merged before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.news_detail_web, "field 'mWebView'"), R.id.news_detail_web, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.contentWeb = null;
    target.mWebView = null;
  }
}
