/*
 * Shows one of two HTML pages fetched from the server, chosen by the integer extra type: 1 reveals
 * the raiders scroll view, and any other value reveals the protocol layout. initView prepares the
 * views and reads type, then initData requests the page for that type through OrderDao. When the
 * response status is true, it sets the screen title and loads the HTML into the WebView inside the
 * container that was made visible.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.order.ModelRaiders;
import com.garvebex.app.service.dao.OrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.MyScrollView;

public class PurchasingRaidersActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.web_view)
    WebView webviewRaiders;
    @InjectView(R.id.layout_raiders)
    MyScrollView layoutRaiders;
    @InjectView(R.id.web_views)
    WebView webviewProtocol;
    @InjectView(R.id.layout_protocol)
    LinearLayout layoutProtocol;

    /**
     * Defaults to 1, so a missing extra behaves like an explicit 1. The response callback reads
     * type again, so the request and the chosen WebView always follow the same value.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the injected view fields, so it is called only after
        // super.onCreate has returned.
        initView();
    }

    private void initView() {
        webviewRaiders.getSettings();
        //设置WenView背景完全透明
        webviewRaiders.setBackgroundColor(0);
        webviewProtocol.setBackgroundColor(0);
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            layoutRaiders.setVisibility(View.VISIBLE);
        } else {
            layoutProtocol.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private void initData() {
        OrderDao.requestRaiders(type, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onSuccess(String content) {
                CommonJson<ModelRaiders> json = JSONObject.parseObject(content, new TypeReference<CommonJson<ModelRaiders>>() {
                });
                if (json.isStatus()) {
                    setCktrackTitle(json.getData().getTitle());
                    if (type == 1) {
                        // A null base URL with type text/html and UTF-8 loads the content string
                        // as an HTML document that has no page address for resolving relative
                        // links.
                        webviewRaiders.loadDataWithBaseURL(null, json.getData().getContent(), "text/html", "UTF-8", null);
                    } else {
                        webviewProtocol.loadDataWithBaseURL(null, json.getData().getContent(), "text/html", "UTF-8", null);
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }
        });
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_purchasing_raiders;
    }
}
