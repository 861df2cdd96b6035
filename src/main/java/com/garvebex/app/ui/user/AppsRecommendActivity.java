/*
 * Screen that lists recommended apps fetched through RecommendDao. onCreate builds the
 * RecyclerView and the loading overlay in initView and then calls initData to request the list.
 * The request handler drives the overlay through four states: onLoad shows a spinner, onFaid shows
 * an error that can be tapped to retry, onEmpty shows an empty-result message, and onComplete
 * hides the overlay. items_list is shared with the adapter, and each successful parse replaces it
 * with a new list object instead of filling the old one.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.AppsModel;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.dao.RecommendDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.AppslistAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

public class AppsRecommendActivity extends BasePullToRefreshActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.apps_recommend;
    }

    protected RecyclerView commonRecyclerview;
    /**
     * Starts empty so that the adapter has a list before the first response arrives.
     */
    private List<AppsModel> items_list = new ArrayList<>();
    private AppslistAdapter mAdapter;


    private RecommendDao dao;

    protected CircularProgressBar ivLoadProgressBar;
    protected ImageView ivErr;
    protected TextView tvLoadErr;
    protected LinearLayout viewLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBar("应用推荐");
        initView();
        initData();
    }

    private void initView() {
        commonRecyclerview = (RecyclerView) findViewById(R.id.common_recyclerview);
        commonRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list both in its constructor and through setList; later loads
        // hand over the new list through setList again.
        mAdapter = new AppslistAdapter(this, items_list);
        mAdapter.setList(items_list);
        commonRecyclerview.setAdapter(mAdapter);
        ivLoadProgressBar = (CircularProgressBar) findViewById(R.id.iv_load_progressBar);
        ivErr = (ImageView) findViewById(R.id.iv_err);
        tvLoadErr = (TextView) findViewById(R.id.tv_load_err);
        viewLoading = (LinearLayout) findViewById(R.id.view_loading);
    }

    private void initData() {
        // Every call, including a retry from the error overlay, reuses the single RecommendDao
        // returned by getDao.
        getDao().getResult(new RestHttpUtils.RestHttpHandler<CouponJson>() {
            @Override
            public void onSuccess(CouponJson data) {
                // A response with no data payload is handled like a network failure and shows the
                // retry overlay.
                if (data.getData() == null) {
                    onFailed();
                } else {
                    // The overlay is hidden before parsing; onEmpty shows it again when the parsed
                    // list is null or has no items.
                    onComplete();
                    // If parsing throws, the error is logged and items_list keeps the list it held
                    // before.
                    try {
                        items_list = JSON.parseArray(data.getData(), AppsModel.class);
                    } catch (Exception e) {
                        AppLogger.e(e.getMessage());
                        e.printStackTrace();
                    }
                    if (items_list == null || items_list.size() == 0) {
                        onEmpty();
                    }
                    mAdapter.setList(items_list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onStart() {
                onLoad();
            }

            @Override
            public void onFailed() {
                onFaid();
            }
        });
    }

    /**
     * Creates the DAO on first use and keeps it for the life of the activity.
     */
    private RecommendDao getDao() {
        if (dao == null) {
            dao = new RecommendDao();
        }
        return dao;
    }

    private void onLoad() {
        ivErr.setVisibility(View.GONE);
        ivLoadProgressBar.setVisibility(View.VISIBLE);
        tvLoadErr.setVisibility(View.GONE);
        viewLoading.setVisibility(View.VISIBLE);
        // Clearing the listener stops taps on the overlay from starting a second request while one
        // is loading.
        viewLoading.setOnClickListener(null);
    }

    private void onFaid() {
        ivErr.setVisibility(View.VISIBLE);
        ivLoadProgressBar.setVisibility(View.GONE);
        tvLoadErr.setText("网络断开，点击重新加载");
        tvLoadErr.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.VISIBLE);
        // Tapping the error overlay repeats the whole request through initData.
        viewLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();

            }
        });
    }

    private void onEmpty() {
        ivErr.setVisibility(View.VISIBLE);
        // Replaces the error image with the empty-result drawable; this state has no tap listener,
        // so the user cannot retry from it.
        ivErr.setImageResource(R.drawable.ic_search_result_empty);
        ivLoadProgressBar.setVisibility(View.GONE);
        tvLoadErr.setText("当前没有应用推荐哦");
        tvLoadErr.setVisibility(View.VISIBLE);
        viewLoading.setVisibility(View.VISIBLE);
        viewLoading.setOnClickListener(null);
    }

    private void onComplete() {
        // Only hides the overlay; the spinner, image and text keep the visibility they last had
        // inside it.
        viewLoading.setVisibility(View.GONE);
    }
}
