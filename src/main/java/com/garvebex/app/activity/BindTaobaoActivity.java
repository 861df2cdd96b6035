/*
 * Runs an account-binding authorization page in a WebView and returns its outcome to the caller.
 * onCreate installs a WebViewClient, enables JavaScript and zoom, and loads the bind start page.
 * When navigation reaches the callback address, the code and state query values are put into a
 * result intent under RESULT_TAOBAO_URL. A handler message then finishes the activity. onDestroy
 * detaches and destroys the WebView.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

/**
 * desc   : 请求绑定淘宝账号
 */

public class BindTaobaoActivity extends BasePullToRefreshActivity {
    private static final String TAG ="RequestTaobaoActivity";
    @InjectView(R.id.request_taobao_Web)
    WebView mWebView;
    /**
     * The result code the caller receives, carrying the extras code, state and result_url.
     */
    public static final int RESULT_TAOBAO_URL=1040;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_request_taobao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("绑定淘宝账号");
        setWebViewListener();
    }

    private void setWebViewListener() {
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted: "+url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: "+url);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading: "+url);
                if (url.startsWith("http://api.dealsite.example/V2-Oauth-tbWebAuthCallback")||url.startsWith("https://api.dealsite.example/V2-Oauth-tbWebAuthCallback")) {
                    String code=Utils.getParamsFromUrl(url,"code");
                    String state=Utils.getParamsFromUrl(url,"state");
                    Intent intent=new Intent();
                    intent.putExtra("code",code);
                    intent.putExtra("state",state);
                    intent.putExtra("result_url",url);
                    // The result must be set before finish. It is set here, and finish happens
                    // later, when the handler runs.
                    setResult(RESULT_TAOBAO_URL,intent);
                    // Finishing goes through the handler, so it happens on a later main-looper
                    // turn, after this callback has returned true to the WebView.
                    handler.sendEmptyMessage(1000);
                    return true;
                }else{
                    return false;
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.d(TAG, "onReceivedError: "+description);
                Log.d(TAG, "onReceivedError: "+failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.d(TAG, "onReceivedSslError: "+error);
                super.onReceivedSslError(view, handler, error);
            }
        });
        // These settings are applied before loadUrl, so the first page already loads with them.
        // JavaScript is on, and the wide viewport with overview mode fits the page to the screen
        // width. Built-in zoom works by gesture with the on-screen controls hidden.
        WebSettings webSettings=mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);// 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        mWebView.loadUrl("https://api.dealsite.example/V2-Oauth-bindtbweb");
    }

    /**
     * Any message finishes the activity, because the what value is not checked. The handler binds
     * to the looper of the thread that creates the activity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };

    @Override
    public void onDestroy() {
        ((ViewGroup)mWebView.getParent()).removeAllViews();
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
    }
}
