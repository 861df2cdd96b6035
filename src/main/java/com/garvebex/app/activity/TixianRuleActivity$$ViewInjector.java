/*
 * Binds the view with id web_chrom into the target's mWebView field, and the required lookup fails
 * if the view is absent. reset clears that field again.
 */
package com.garvebex.app.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class TixianRuleActivity$$ViewInjector<T extends TixianRuleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_chrom, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_chrom, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
