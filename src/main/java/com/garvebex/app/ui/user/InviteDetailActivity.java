/*
 * Shows the user's invitation details in a RecyclerView. Tapping the time header flips the sort
 * arrow and reloads. Each load calls UserCenterDao with null while defaul is true and "asc"
 * otherwise. The loading, empty and failed states appear only while the adapter holds no rows, so
 * results already on screen stay visible during a reload.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.InviteDetailInfo;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.InviteDetailAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

public class InviteDetailActivity extends BasePullToRefreshActivity implements View.OnClickListener {

    private List<InviteDetailInfo> list = new ArrayList<>();
    protected RecyclerView myRecycler;
    protected View orderView;
    protected LinearLayout timeArea;
    private InviteDetailAdapter adapter;


    /**
     * true sends a null order parameter; false sends "asc".
     */
    private boolean defaul = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("邀请明细");
        initView();
        initData();
    }


    private void initData() {
        // The layout manager and adapter are attached before getData, so the response always has
        // an adapter to fill.
        myRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteDetailAdapter(this, list);
        myRecycler.setAdapter(adapter);
        getData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_area) {
            if (defaul) {

                // The icon follows the old value: with defaul true, the arrow turns down, defaul
                // becomes false, and the reload asks for "asc".
                orderView.setBackgroundResource(R.drawable.order_down);


            } else {
                orderView.setBackgroundResource(R.drawable.order_up);
            }
            defaul = !defaul;
            getData();
        }
    }

    private void initView() {
        // Sets the empty-state image and text before any load can report an empty result.
        getView_load().setRes(R.drawable.ic_search_result_empty, "暂无数据");
        orderView = findViewById(R.id.order_view);
        timeArea = (LinearLayout) findViewById(R.id.time_area);
        timeArea.setOnClickListener(this);
        myRecycler = (RecyclerView) findViewById(R.id.my_recycler);
    }

    private void getData() {
        UserCenterDao.getInvitationDetailInfo(defaul ? null : "asc", new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean user) {
                if (user.getStatus() == 1) {
                    // This local list shadows the field; resetData swaps in the new rows.
                    List<InviteDetailInfo> list = JSON.parseArray(user.getData(), InviteDetailInfo.class);
                    if (list != null && list.size() > 0) {
                        getView_load().onDone();
                        adapter.resetData(list);
                    } else {
                        // An empty result leaves existing rows on screen. For example, if 5 rows
                        // are shown and a re-sorted load returns none, the 5 stay and no empty
                        // view appears.
                        if (adapter.getData() == null || adapter.getData().size() <= 0) {
                            getView_load().onEmpty();
                        }
                    }
                } else {
                    // A status other than 1 only shows the server's message; the list and load
                    // view are left as they are.
                    XApplication.ShowToast(xContext, user.getInfo());
                }
            }

            @Override
            public void onStart() {
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    // The spinner appears only on a first or empty load, so toggling the sort does
                    // not cover existing rows.
                    getView_load().onLoad();
                }
            }

            @Override
            public void onFailed() {
                if (adapter.getData() == null || adapter.getData().size() <= 0) {
                    getView_load().onFaied();
                }
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        // Retries using the current value of defaul, so a reload keeps the chosen order.
        getData();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.invite_detail_activity;
    }

}
