/*
 * Shows the reward rules page. On creation it posts the signed-in user's key to the rules endpoint
 * and parses the JSON reply into AwardsRules with Gson. The data's content string is then rendered
 * as HTML in the injected WebView.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.bean.AwardsRules;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

/**
 * desc   : 奖励规则
 */

public class AwardsRulesActivity extends BasePullToRefreshActivity {
    private static final String TAG ="AwardsRulesActivity";
    @InjectView(R.id.Awards_Rules_WebView)
    WebView mWebView;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_awards_rules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("奖励规则");
        requestUrl();
    }
    private void requestUrl() {
        RequestParams params=new RequestParams();
        // getAccountBean must return a non-null bean here, because getUserKey is called on it
        // directly; the key is sent even when it is empty.
        params.put("userkey", XApplication.getInstance().getAccountBean().getUserKey());
        // onStart and onFailed do nothing, so a failed request shows no message and leaves the
        // WebView blank.
        LoginDao.requestBase(mContext, "https://api.dealsite.example/V2-Daigoubounty-bountyrule", params, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onSuccess(String content) {
                Log.d(TAG, "onSuccess: ===奖励规则===="+content);
                try {
                    AwardsRules rules=new Gson().fromJson(content,AwardsRules.class);
                    // Both the parsed object and its data are null-checked. A malformed reply
                    // makes Gson throw, and the catch below only prints the trace.
                    if(rules!=null&&rules.getData()!=null){
                        String url=rules.getData().getContent();
                        // Missing or empty content is skipped, so the WebView keeps what it had,
                        // which is initially nothing.
                        if(url!=null&&!url.equals("")){
                            setWebView(url);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setWebView(String url) {
        // loadDataWithBaseURL renders the string itself as HTML, not as an address to fetch, so content must
        // be the markup.
        mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }

}
