/*
 * Runs the explore tab: a header list built from an ExploreAdapter, which shows banner slides and
 * users in its header and articles in its rows. On setup, initData starts two separate requests,
 * one for the banner info and one for the current page of articles, and their replies can arrive
 * in either order. Pull-to-refresh resets the page to 1 and repeats both requests. After the first
 * resume, a resume refreshes only the header users, and only if canRefresh() was called since the
 * last such refresh. The article results go to the base class's loadEnd, noData or loadError,
 * which control the list's loading states.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.OrderHeadInfoModel;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.ExploreAdapter;
import com.garvebex.app.ui.xbase.ArticleModel;
import com.garvebex.app.ui.xbase.BaseRecyclerViewFragment;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends BaseRecyclerViewFragment {
    private ShowOrderDao dao;

    /**
     * The DAO is created lazily, only on first use, and then shared by getBanner and
     * refreshBanner. The article list request uses the static getExplore instead.
     */
    public ShowOrderDao getDao() {
        if (dao == null) dao = new ShowOrderDao(null);
        return dao;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.explore_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public RecyclerView getRecyclerView(View view) {
        return (RecyclerView) view.findViewById(R.id.main_list);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout(View view) {
        return (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
    }

    /**
     * Counts calls to onResume. The first resume happens right after the initial load in initData,
     * so it is skipped.
     */
    private int openTimes = 0;

    @Override
    public void onResume() {
        super.onResume();
        // Example: on the first resume openTimes is 1, so nothing happens. On a later resume, with
        // canRefresh set, refreshBanner runs once and the flag is cleared, so later resumes do
        // nothing until canRefresh() is called again.
        openTimes++;
        if (openTimes > 1) {
            if (canRefresh) {
                canRefresh = false;
                refreshBanner();
            }
        }
    }

    /**
     * Set by canRefresh() and consumed by onResume.
     */
    private boolean canRefresh;

    public void canRefresh() {
        canRefresh = true;
    }


    /**
     * Updates only the header users and leaves the slides unchanged. A status other than 1, or a
     * failed request, is ignored without any message.
     */
    public void refreshBanner() {

        getDao().getBannerInfo(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean result) {
                if (result.getStatus() == 1) {
                    Gson gson = new Gson();
                    // The banner data is parsed with Gson, while loadData parses the article list
                    // with fastjson.
                    OrderHeadInfoModel model = gson.fromJson(result.getData(), OrderHeadInfoModel.class);
                    ((ExploreAdapter) adapter).setList_users(model.getUsers(), ExploreFragment.this);
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }


    @Override
    public void initData() {
        // The reload callback fetches only the current page p again. The banner is not requested
        // again.
        adapter = new ExploreAdapter(getActivity(), new ArrayList(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        // The header must be on, because the banner slides and users are shown there.
        adapter.setUseHeader(true);
        recyclerView.setAdapter(adapter);
        getBanner();
        loadData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // p is inherited from the base fragment. It is reset before loadData so that a
                // refresh always fetches the first page.
                p = 1;
                loadData();
                getBanner();
            }
        });
    }

    private void getBanner() {

        getDao().getBannerInfo(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean result) {
                if (result.getStatus() == 1) {
                    Gson gson = new Gson();
                    OrderHeadInfoModel model = gson.fromJson(result.getData(), OrderHeadInfoModel.class);
                    ((ExploreAdapter) adapter).setList_users(model.getUsers(), ExploreFragment.this);
                    // Both branches set the banner list, so an empty slides list still replaces
                    // any slides that were shown before.
                    if (model.getSlides().size() > 0) {
                        ((ExploreAdapter) adapter).setBanner_list(model.getSlides());
                    } else {
                        ((ExploreAdapter) adapter).setBanner_list(new ArrayList());
                    }
                } else {
                    // Only a status other than 1 shows the server's info text. A network failure
                    // is silent.
                    XApplication.ShowToast(getActivity(), result.getInfo());
                }

            }

            @Override
            public void onFailed() {
            }
        });
    }


    @Override
    public void loadData() {
        ShowOrderDao.getExplore(p, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                // startLoading runs when the request starts, before any reply arrives.
                startLoading();
            }

            @Override
            public void onSuccess(FastBean model) {
                if (model.getStatus() == 1) {

                    List<ArticleModel> list = JSON.parseArray(model.getData(), ArticleModel.class);

                    // A non-empty list is passed to loadEnd, and an empty one is reported with
                    // noData(null). Any other status goes to loadError with the server's text, and
                    // a failed request uses a fixed message.
                    if (list.size() > 0) {
                        loadEnd(list);
                    } else {
                        noData(null);
                    }
                } else
                    loadError(model.getInfo());
            }

            @Override
            public void onFailed() {
                loadError("网络连接失败");
            }
        });
    }
}
