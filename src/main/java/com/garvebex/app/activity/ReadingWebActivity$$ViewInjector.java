/*
 * Binds the view with id read_webView to the activity's readWebView field when injecting, and
 * fails if that view is absent. reset sets the field back to null.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class ReadingWebActivity$$ViewInjector<T extends com.garvebex.app.activity.ReadingWebActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.read_webView, "field 'readWebView'");
    target.readWebView = (WebView) finder.castView(view, R.id.read_webView, "field 'readWebView'");
  }

  @Override public void reset(T target) {
    target.readWebView = null;
  }
}
