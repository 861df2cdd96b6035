/*
 * Shows a web page in a WebView inside the pull-to-refresh base screen. onCreate reads the id,
 * title and url extras from the starting intent. It sets the action bar title when one is given,
 * then loads the url and switches on the wide-viewport and overview settings so the page fits the
 * screen. onDestroy detaches and destroys the WebView before the base class tears down.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.InjectView;

import com.garvebex.app.R;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

public class ReadingWebActivity extends BasePullToRefreshActivity {

    private static final String TAG = "ReadingWebActivity";

    private String id = "",url="", title = "";

    @InjectView(R.id.read_webView)
    WebView readWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Any of these extras may be missing and become null; the checks below treat null and
        // empty strings the same way.
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");

        //标题不为空
        if (title != null && !title.equals("")) {
            setActionBar(title);
        }

        //网址不为空
        if (url != null && !url.equals("")) {
            //加载网址
            readWebView.loadUrl(url);
            WebSettings webSettings = readWebView.getSettings();
            //页面自适应屏幕
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

        }
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_reading_web;
    }

    @Override
    public void onDestroy() {
        // The parent's children are removed before destroy() so the WebView is off the window when
        // it is destroyed; the field is then cleared.
        ViewGroup parent = (ViewGroup) readWebView.getParent();
        parent.removeAllViews();
        readWebView.destroy();
        readWebView=null;
        super.onDestroy();
    }
}
