/*
 * Lists Commodity items from SingleDao.getTodayPurchasing in a refreshable RecyclerView with
 * sticky day headers. initView starts the request, installs a TodayAdapter whose reload callback
 * repeats that request, and adds a PowerfulStickyDecoration that groups rows by each Commodity's
 * day. loadData passes the request's outcome to the base class: startLoading when it begins,
 * noData for an empty result, loadEnd with the list otherwise, and loadError on failure.
 */
package com.garvebex.app.ui.main.homefragment.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.gavin.com.library.PowerfulStickyDecoration;
import com.gavin.com.library.listener.PowerGroupListener;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.purchasing.Commodity;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.emj.utils.DensityUtil;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.order.TodayAdapter;
import com.garvebex.app.ui.xbase.BaseRecyclerViewActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

public class PurchasingTodayActivity extends BaseRecyclerViewActivity {

    private PowerfulStickyDecoration decoration;


    @Override
    public void initView(Bundle savedInstanceState) {
        setCktrackTitle("今日拼单");
        loadData();
        // The adapter starts with an empty list, and the loaded data reaches the screen through
        // loadEnd. The ReloadListener lets the adapter trigger the same request again.
        adapter = new TodayAdapter(mActivity, new ArrayList<Commodity>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
        // The group callbacks read adapter, so the decoration is added only after adapter has been
        // assigned.
        setItemDecoration();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findViewById(R.id.today_recyclerView);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.freshLayout_view);
    }

    @Override
    public void loadData() {
        SingleDao.getTodayPurchasing(p, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String content) {
                CommonJson<List<Commodity>> data = JSONObject.parseObject(content, new TypeReference<CommonJson<List<Commodity>>>() {
                });
                // An empty data list goes to noData. A non-empty list goes to loadEnd unchanged.
                if (RxDataTool.isEmpty(data.getData())) {
                    noData(null);
                } else {
                    loadEnd(data.getData());
                }
            }

            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }
        });
    }




    private void setItemDecoration() {
        // Each position's group name is its Commodity's day string, so rows sharing a day fall
        // under one header. Positions at or beyond adapter.list.size() get null instead of an
        // out-of-range lookup.
        decoration = PowerfulStickyDecoration.Builder.init(new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                if (adapter.list.size() > position) {
                    return ((Commodity) adapter.getData().get(position)).getDay();
                }
                return null;
            }

            @Override
            public View getGroupView(int position) {
                if (adapter.list.size() > position) {
                    // A new header view is inflated with no parent on every call, and its
                    // tv_group_name shows the same day string that getGroupName returns for that
                    // position.
                    View view = getLayoutInflater().inflate(R.layout.activity_purchasing_today_item_group, null, false);
                    Commodity data = (Commodity) adapter.getData().get(position);
                    TextView tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
                    tv_group_name.setText(data.getDay());
                    return view;
                } else {
                    return null;
                }
            }

        }).setGroupHeight(DensityUtil.dip2px(37.0F)).build();
        // The group header height is 37 dp, converted to pixels by DensityUtil.dip2px when the
        // decoration is built.
        recyclerView.addItemDecoration(decoration);
    }


    /**
     * 获取布局ID
     *
     * @return 布局ID
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_purchase_today;
    }
}
