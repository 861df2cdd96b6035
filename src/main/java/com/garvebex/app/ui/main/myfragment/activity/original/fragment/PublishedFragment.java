/*
 * Shows a paged list of published items in a refreshable recycler view, using the base list
 * fragment's loading, empty and error states. initView installs an adapter whose reload callback
 * runs loadData again, and initData sends the first request. Each reply is parsed with fastjson
 * and passed to noData or loadEnd. Between onCreate and onDestroy the fragment is subscribed to
 * the default EventBus. A ResultEvent with code 12 sets page p back to 1 and loads again.
 */
package com.garvebex.app.ui.main.myfragment.activity.original.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.adapter.original.MyOriginalAdapter;
import com.garvebex.app.ui.xbase.BaseRecyclerViewFragment;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishedFragment extends BaseRecyclerViewFragment {


    @Override
    public int getLayoutRes() {
        return R.layout.activity_common_refreshlayout;
    }

    @Override
    public RecyclerView getRecyclerView(View v) {
        return (RecyclerView) v.findViewById(R.id.common_recyclerView);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout(View v) {
        return (SwipeRefreshLayout) v.findViewById(R.id.common_freshLayout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration must stay paired with the unregister in onDestroy. Without that
        // pairing, events would reach a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter starts with an empty list. Its reload callback requests the current page p
        // again.
        adapter = new MyOriginalAdapter(mActivity, new ArrayList<>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void getResult(ResultEvent event) {  //刷新
        if (event.getCode() == 12) {
            // p is the base class's page counter. Setting it to 1 makes the next loadData ask for
            // the first page.
            p = 1;
            loadData();
        }
    }


    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void loadData() {

        // The request uses whatever p holds at call time. onStart shows the loading state before
        // any reply arrives.
        ShowOrderDao.requestPublishedOriginal(mActivity, p, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                CommonJson<List<OrderShowBean>> json = JSONObject.parseObject(result, new TypeReference<CommonJson<List<OrderShowBean>>>() {
                });
                // When the status flag is false, neither noData nor loadEnd runs, so the shown
                // list stays as it was.
                if (json.isStatus()) {
                    List<OrderShowBean> list = json.getData();
                    // Both a null list and an empty list lead to noData. Any other list goes to
                    // loadEnd.
                    if (RxDataTool.isEmpty(list)) {
                        noData(null);
                    } else loadEnd(list);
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


}
