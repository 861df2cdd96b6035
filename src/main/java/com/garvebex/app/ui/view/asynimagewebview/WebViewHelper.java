/*
 * Wires a Parser to a WebView in three steps: execute installs a WebViewClient, downloads the
 * parser's html on a new thread, then posts back to the main looper to either report failure or
 * load the parsed page. The optional listener hears loadWebViewFinish from onPageFinished, and
 * loadWebViewFailed from a main-frame error or a failed download. destroy sets a flag the posted
 * task checks, so a download that ends later neither loads nor reports. The title is read only
 * when the posted task runs, so setTitle still applies if it is called before the download ends.
 */
package com.garvebex.app.ui.view.asynimagewebview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads a Parser's html into a WebView: the html is got off the main thread, then shown; the
 * InterFaceLoadWebview, if set, hears when the page has finished or failed.
 */
public class WebViewHelper {

    /**
     * Bound to the main looper, so the WebView is touched only on the UI thread once the
     * background download returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterFaceLoadWebview interFaceLoadWebview;
    private String title;
    private boolean destroyed;

    public WebViewHelper(Context context) {
    }

    public void setInterFaceLoadWebview(InterFaceLoadWebview interFaceLoadWebview) {
        this.interFaceLoadWebview = interFaceLoadWebview;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void execute(final WebView webView, final Parser parser) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (interFaceLoadWebview != null) {
                    interFaceLoadWebview.loadWebViewFinish();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors count; without this check a failed picture or script
                // inside the page would report the whole page as failed.
                if (interFaceLoadWebview != null && request.isForMainFrame()) {
                    interFaceLoadWebview.loadWebViewFailed();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String html = parser.downloadHtml();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set by destroy; a download that finishes after it neither loads the page
                        // nor calls the listener.
                        if (destroyed) {
                            return;
                        }
                        if (parser.isFailed()) {
                            if (interFaceLoadWebview != null) {
                                interFaceLoadWebview.loadWebViewFailed();
                            }
                        } else {
                            // With a null base URL the html is loaded as data; the load then ends
                            // in onPageFinished, which calls loadWebViewFinish.
                            webView.loadDataWithBaseURL(null, parser.parse(html, title), "text/html", "utf-8", null);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Drops any page still on its way.
     */
    public void destroy() {
        destroyed = true;
        interFaceLoadWebview = null;
    }
}
