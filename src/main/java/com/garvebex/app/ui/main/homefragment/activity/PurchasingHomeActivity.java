/*
 * Runs the purchasing home screen: a recommendation list loaded through BaseRecyclerViewActivity,
 * plus home data from a separate request and an order entry button. Each loadData, including
 * reloads from the adapter, fires both the home request and the recommendation request. The home
 * response decides whether the order button shows and passes its data to the adapter. The
 * recommendation response fills the list.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.purchasing.ModelRecommend;
import com.garvebex.app.service.bean.purchasing.PurchasingHome;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.purchasing.PurchasingAdapter;
import com.garvebex.app.ui.main.myfragment.activity.order.OrderActivity;
import com.garvebex.app.ui.xbase.BaseRecyclerViewActivity;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PurchasingHomeActivity extends BaseRecyclerViewActivity {

    @InjectView(R.id.tv_order_entrance)
    TextView orderEntrance;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_purchasing_home;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.freshLayout_view);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.today_recyclerView);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCktrackTitle("代购");
        // The home callback casts adapter to PurchasingAdapter, so adapter must already be
        // assigned when that response arrives. The request starts here, and the assignment follows
        // on the next lines.
        loadData();
        adapter = new PurchasingAdapter(mActivity, new ArrayList(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        // Enables the adapter's header, and getHome later hands the home data to this same
        // adapter.
        adapter.setUseHeader(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The home data is requested on every load, so each reload refreshes the home data as well
        // as the list.
        getHome();
        SingleDao.getRecommendHome(p, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onSuccess(String responseBody) {
                CommonJson<List<ModelRecommend>> recommendJson = JSONObject.parseObject(responseBody,
                        new TypeReference<CommonJson<List<ModelRecommend>>>() {
                        });
                // Status is not checked here: only an empty or missing data list leads to noData.
                if (RxDataTool.isEmpty(recommendJson.getData())) {
                    noData(null);
                } else {
                    loadEnd(recommendJson.getData());
                }
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }
        });
    }

    private void getHome() {
        SingleDao.getPurchasingHome(new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onFailed() {
                // A failed home request also calls loadError, reporting through the same path as
                // the list request.
                loadError("网络连接失败");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String responseBody) {
                CommonJson<PurchasingHome> purchasingJson = JSONObject.parseObject(responseBody, new TypeReference<CommonJson<PurchasingHome>>() {
                });
                // A false status hides the order entry button, even if an earlier load had shown
                // it.
                orderEntrance.setVisibility(purchasingJson.isStatus() ? View.VISIBLE : View.GONE);
                if (purchasingJson.isStatus()) {
                    PurchasingHome purchasingHome = (PurchasingHome) purchasingJson.getData();
                    // Only non-empty home data is handed to the adapter; empty data is not passed
                    // on.
                    if (!RxDataTool.isEmpty(purchasingHome)) {
                        ((PurchasingAdapter) adapter).setPurchasingHome(purchasingHome);
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_order_entrance)
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_entrance:
                // When isAccountLogin is false, nothing more happens in this method. The
                // "wode_order" analytics event is recorded only when OrderActivity is started.
                if (LoginUtil.isAccountLogin(mActivity)) {
                    MobclickAgent.onEvent(mActivity, "wode_order");
                    IntentUtil.start_activity(mActivity, OrderActivity.class);
                }
                break;
        }
    }
}
