/*
 * Displays HTML content for a URL and title passed in the launching intent. onCreate reads both
 * extras, sets the title and issues a GET with no parameters to that URL. The JSON reply is parsed
 * with Gson into a board bean, and its content field is wrapped in a minimal document and loaded
 * into the web view. The handler offers a second way into the same parsing, through message 101
 * carrying the JSON under the key html.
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

public class WebChromActivity extends BasePullToRefreshActivity{

    private static final String TAG = "WebChromActivity";
    @InjectView(R.id.web_chrom)
    WebView mWebView;
    private String url;

    /**
     * Message 101 must carry the raw JSON reply in its bundle under "html", not finished HTML,
     * because parseHtml parses it as JSON again.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101){

                String html = msg.getData().getString("html");
               parseHtml(html);
            }
        }
    };
    private String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be absent from the intent, in which case getStringExtra returns null
        // for it.
        title = getIntent().getStringExtra("title");
        setCktrackTitle(title);
        url = getIntent().getStringExtra("url");
        requestHtml();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web_chrom;
    }

    private void requestHtml() {
        RequestParams params = new RequestParams();
        // The request is sent to the intent's url exactly as given, with an empty parameter set.
        BaseDao.baseResult(mContext, HttpMethod.Get, url, params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ===="+result);
                parseHtml(result);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====");
            }

            @Override
            public void onFailed(int statusCode, String result, Throwable error) {
                // Failures are logged and the user is told the page could not load.
                Log.d(TAG, "onFailed: ====");
                Utils.showToast("网页加载错误");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====");
            }
        });
    }

    private void parseHtml(String result){
       try {
           // Malformed JSON, or a null data object when getContent is called, throws here and is
           // reported by the catch with a toast.
           IdCardBoard idCard=new Gson().fromJson(result, IdCardBoard.class);
           if (idCard != null){
               String html = idCard.getData().getContent();
               mWebView.loadDataWithBaseURL(null, formatString(html),
                       "text/html", "UTF-8", null);
           }
       }catch (Exception e){
           Utils.showToast("网页加载错误");
           e.printStackTrace();
       }
    }

    /**
     * Wraps the fragment in a minimal document. It is passed as-is with a UTF-8 encoding, so it is
     * neither read as base64 nor URL-decoded.
     */
    private String formatString(String html){
        // For the fragment <p>x</p> the result is the doctype line, then " <body>  <p>x</p>", then
        // a newline and "</body></html>"; no head is added.
        String head="<!DOCTYPE html>\n"+
                " <body> "+
                " " + html +
                "\n" + "</body></html>";
        return head;
    }
}
