/*
 * ButterKnife injector for AwardsRulesActivity: inject finds the required rules WebView in the
 * source and stores it in mWebView, failing if the view is absent; reset clears that reference.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class AwardsRulesActivity$$ViewInjector<T extends AwardsRulesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.Awards_Rules_WebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.Awards_Rules_WebView, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
