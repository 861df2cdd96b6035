/*
 * Sets up a WebView with JavaScript, DOM storage and wide-viewport layout, then loads the intent's
 * url when one is given. The WebViewClient keeps http and https navigation inside the view and
 * shows or hides the progress bar around each page load. The chrome client feeds load progress to
 * the bar and puts the page's title in the action bar when no usable title was passed in. The back
 * paths, both the bottom bar and the system key, step back through the page history before the
 * activity itself closes. The view is destroyed together with the activity.
 */
package com.garvebex.app.ui.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

/**
 * The in-app browser: opens the "url" extra, titled by "title" (or by the page when the title is
 * blank). A bottom bar goes back, forward and reloads unless "isHideBottom" is "yes".
 */
public class BrowserWebActivity extends BasePullToRefreshActivity implements View.OnClickListener {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Holds the title passed in the intent. When it is null, empty or only whitespace,
     * onReceivedTitle lets each page title replace it in the action bar.
     */
    private String title;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_browser_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // A null or empty title extra shows an empty bar title until the first page title arrives.
        setActionBar(TextUtils.isEmpty(title) ? "" : title);
        webView = (WebView) findViewById(R.id.wv_browser);
        progressBar = (ProgressBar) findViewById(R.id.pb_browser);
        // Only the exact string "yes" hides the bar. Any other value, or no extra at all, keeps it
        // visible.
        findViewById(R.id.ll_browser_bottom).setVisibility("yes".equals(getIntent().getStringExtra("isHideBottom")) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_browser_back).setOnClickListener(this);
        findViewById(R.id.tv_browser_forward).setOnClickListener(this);
        findViewById(R.id.tv_browser_refresh).setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the url itself, so only http and https
                // links open here. Any other scheme, such as a mailto link, returns true, and the
                // view does not load it.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The null check comes first so that trim() cannot fail. The trim check treats a
                // title of only spaces, for example "  ", as missing, which TextUtils.isEmpty
                // alone would not.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(title.trim())) {
                    setActionBar(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_browser_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (v.getId() == R.id.tv_browser_forward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (v.getId() == R.id.tv_browser_refresh) {
            webView.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // While there is page history, each press steps back one page; only when there is none
        // does the activity close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity's own teardown in super.onDestroy().
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
