/*
 * Shows a page of text fetched from a URL. onCreate reads the title and url extras, and
 * requestHtml issues a GET to that url. parseHtml reads the JSON reply as an IdCardBoard, wraps
 * its data content in a small HTML document with formatString, and loads it into the WebView. The
 * handler gives a second route into parseHtml for messages with what 101 that carry an html string
 * in their bundle.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.IdCardBoard;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

/**
 * 运费说明
 */
public class FreightInstructActivity extends BasePullToRefreshActivity {
    private static final String TAG = "FreightInstructActivity";
    @InjectView(R.id.web_chrom)
    WebView mWebView;

    private String title,url;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_chrom;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    Bundle b = msg.getData();
                    String content = b.getString("html");
                    parseHtml(content);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must set the title and url extras; requestHtml uses url exactly as given.
        title = getIntent().getStringExtra("title");
        setCktrackTitle(title);
        url = getIntent().getStringExtra("url");
        requestHtml();
    }


    /**
     * 获取网页
     */
    private void requestHtml() {
        final RequestParams p = new RequestParams();
        // No query parameters are sent. A failure only shows a toast, and the WebView stays empty.
        BaseDao.baseResult(mContext, HttpMethod.Get, url, p, new RestHttpUtils.RestStringHandlers() {

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ===="+result);
                parseHtml(result);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ======");
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                Log.d(TAG, "onFailed: =======");
                Utils.showToast("网页加载错误");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: =======");

            }
        });
    }


    /**
     * Any exception is caught here and turns into the same error toast, including malformed JSON
     * or a reply without a data object. A null parse result is skipped without a message.
     */
    private void parseHtml(String htm) {
        try {
            Gson gson = new Gson();
            IdCardBoard value = gson.fromJson(htm, IdCardBoard.class);
            if (value != null) {
                String content = value.getData().getContent();
                // With a null base URL, relative links and images in the content have no page to
                // resolve against.
                mWebView.loadDataWithBaseURL(null, formatString(content), "text/html", "utf-8", null);
            }
        } catch (Exception e) {
            Utils.showToast("网页加载错误");
            e.printStackTrace();
        }
    }


    /**
     * For example, content <p>Fee</p> becomes <!DOCTYPE html>\n <body>
     * <p>Fee</p>\n</body></html>.
     */
    private String formatString(String content) {
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html>\n <body>  ");
        sb.append(content);
        sb.append("\n</body></html>");
        return sb.toString();
    }
}
