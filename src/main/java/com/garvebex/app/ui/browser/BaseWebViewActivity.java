/*
 * onCreate runs the base setup first, so base_web_view is already the content when the web view
 * and progress bar are looked up. Page progress drives the bar, which hides at 100. Without a url
 * extra the view stays blank. The web view is destroyed before the activity.
 */
package com.garvebex.app.ui.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

/**
 * Shows the page of the "url" extra under the "title" extra; links open in the same view.
 */
public class BaseWebViewActivity extends BasePullToRefreshActivity {
    protected WebView webView;
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        // Without a title extra the action bar keeps its default title.
        if (!TextUtils.isEmpty(title)) {
            setActionBar(title);
        }
        webView = (WebView) findViewById(R.id.base_web_view);
        progressBar = (ProgressBar) findViewById(R.id.base_web_progress);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows from 0 to 99 and is hidden at 100, when loading completes.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources before the activity goes.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.base_web_view;
    }
}
