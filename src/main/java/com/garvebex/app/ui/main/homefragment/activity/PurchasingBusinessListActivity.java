/*
 * Lists the commodities of one business passed in through the intent and loads them through
 * BaseRecyclerViewActivity's loading callbacks. initView reads the launch mode and the business,
 * sets the title and back handler, and starts the first request. It then installs a
 * BusinessDataAdapter whose reload hook calls loadData again. Both the toolbar back button and the
 * hardware back key close the screen, and in mode 32 they also open MainTabActivity.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.purchasing.Business;
import com.garvebex.app.service.bean.purchasing.Commodity;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.purchasing.BusinessDataAdapter;
import com.garvebex.app.ui.main.MainTabActivity;
import com.garvebex.app.ui.xbase.BaseRecyclerViewActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

public class PurchasingBusinessListActivity extends BaseRecyclerViewActivity {

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.freshLayout_view);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.today_recyclerView);
    }

    /**
     * Defaults to 31 when the extra is absent; only the value 32 changes how back navigation
     * behaves.
     */
    private int startMode = 31;
    private String siteId;
    /**
     * Read from the "Model" extra. loadData dereferences it for the id, so it must be set before
     * any request is made.
     */
    private Business business;

    @Override
    public void initView(Bundle savedInstanceState) {
        setUseSwipe(false);
        // If the "Model" extra is absent, business is null and getName throws. The catch then ends
        // setup with no title, no back listener and no adapter.
        try {
            startMode = getIntent().getIntExtra("startMode", 31);
            business = (Business) getIntent().getSerializableExtra("Model");
            setCktrackTitle(business.getName());
            findTbyId(R.id.head_img_backtrack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // started from search: go back to the main tabs
                    if (startMode == 32) {
                        finish();
                        IntentUtil.start_activity(mActivity, MainTabActivity.class);
                    } else {
                        finish();
                    }
                }
            });
            loadData();
            adapter = new BusinessDataAdapter(xContext, new ArrayList<>(), new ReloadListener() {
                @Override
                public void reload() {
                    loadData();
                }
            });
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void loadData() {
        // Each call passes p and the business id. The response is decoded twice with fastjson:
        // first untyped to read the status, then with a TypeReference so getData yields a List of
        // Commodity.
        SingleDao.requestBusinessData(p, business.getId(), new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onSuccess(String responseBody) {
                CommonJson commonJson = JSON.parseObject(responseBody, CommonJson.class);
                if (commonJson.isStatus()) {
                    CommonJson<List<Commodity>> listCommonJson = JSONObject.parseObject(responseBody,
                            new TypeReference<CommonJson<List<Commodity>>>() {
                            });
                    // A true status with an empty list and a false status both end in noData, so
                    // the user sees the same result in either case.
                    if (RxDataTool.isEmpty(listCommonJson.getData())) {
                        noData(null);
                    } else {
                        loadEnd(listCommonJson.getData());
                    }
                } else {
                    noData(null);
                }
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        if (keyCoder == KeyEvent.KEYCODE_BACK) {
            if (startMode == 32) {
                finish();
                IntentUtil.start_activity(this, MainTabActivity.class);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCoder, event);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_purchasing_business_list;
    }
}
