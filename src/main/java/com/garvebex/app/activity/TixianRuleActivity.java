/*
 * Shows the withdrawal rules as HTML fetched from the server. onCreate sets the title and starts a
 * POST carrying the user key. On success the JSON reply is parsed into a rule bean, and its HTML
 * text is wrapped in a minimal document and loaded into the web view. A parse error shows the same
 * toast as a network failure, while a cancel or start is only logged.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.TixianRule;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

/**
 * 提现规则
 */

public class TixianRuleActivity extends BasePullToRefreshActivity{

    private static final String TAG = "TixianRuleActivity";

    @InjectView(R.id.web_chrom)
    WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("提现规则");
        requestHtml();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tixian_rule;
    }

    private void requestHtml() {
        RequestParams params = new RequestParams();
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mContext, HttpMethod.Post, "https://api.deals.example/v2-popularize-tixian_rule", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: ===="+result);
                parseHtml(result);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====");
            }

            // Failures are logged and reported to the user with a toast.
            @Override
            public void onFailed(int statusCode, String result, Throwable error) {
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
           // Any exception while parsing, including a null data object reaching getTixian_rule, is
           // caught below and reported with a toast; a null bean loads nothing and shows nothing.
           CommenBean<TixianRule> idCard=Utils.parseBean(result, TixianRule.class);
           if (idCard != null){
               String html = idCard.getData().getTixian_rule();
               // The string is passed as-is with a UTF-8 encoding, so it is neither read as
               // base64 nor URL-decoded.
               mWebView.loadDataWithBaseURL(null, formatString(html),
                       "text/html", "UTF-8", null);
           }
       }catch (Exception e){
           Utils.showToast("网页加载错误");
           e.printStackTrace();
       }
    }

    /**
     * Adds a doctype and an opening body tag in front and the closing body and html tags after,
     * with no head. For the fragment <p>x</p> the result is the doctype line, then " <body>
     * <p>x</p>", then a newline and "</body></html>".
     */
    private String formatString(String html){
        String head="<!DOCTYPE html>\n"+
                " <body> "+
                " " + html +
                "\n" + "</body></html>";
        return head;
    }
}
