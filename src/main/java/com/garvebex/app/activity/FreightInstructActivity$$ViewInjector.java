/*
 * On inject, binds the WebView with id web_chrom to mWebView, failing if the view is missing or
 * can't be cast; reset clears the field.
 */
package com.garvebex.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garvebex.app.R;

public class FreightInstructActivity$$ViewInjector<T extends com.garvebex.app.activity.FreightInstructActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_chrom, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_chrom, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
