/*
 * Shows a paged list of goods for one category, with pull-to-refresh and loading on scroll.
 * onCreate reads the category code from the launching intent, sets the title from it, wires the
 * list and fetches page 1. Refresh, scrolling to the bottom and the adapter's reload callback all
 * go through getData, which posts the current page and category. Its reply handler replaces the
 * list on page 1 and appends otherwise. The page counter and the adapter's loading state are
 * shared by these paths and decide whether another page is requested.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.DaigouClassfyAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.ClassfyGoods;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.vise.log.ViseLog;

import java.util.ArrayList;

public class DaigouClassfyGoodsActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.mSwipFresh)
    SwipeRefreshLayout mSwipFresh;
    @InjectView(R.id.mRecycler)
    RecyclerView recyclerView;
    @InjectView(R.id.layout_nodata)
    LinearLayout nodataView;
    private DaigouClassfyAdapter adapter;
    /**
     * Category code sent with every request and used to pick the title; it is 0 when the intent
     * carries no "type" extra.
     */
    private int type = 0;
    /**
     * One-based page to fetch next. Refresh resets it to 1 and onLoadMore raises it before the
     * request, so a failed page stays current and the adapter's reload retries that same page.
     */
    private int page = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_daigou_classfy_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        setTitle();
        setRecycler();

    }

    private void setRecycler() {

        // The adapter holds the item list and the loading state; its reload callback refetches the
        // current page without changing it.
        adapter = new DaigouClassfyAdapter(mActivity, new ArrayList<>(), new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        });
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        // 为SwipeRefreshLayout设置监听事件
        mSwipFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the state keeps an earlier end or error from blocking the scroll
                // listener, and paging restarts at 1; old items are cleared only when the page-1
                // reply succeeds, so a failed refresh keeps them on screen.
                adapter.setState(LoadingState.normal);
                page = 1;
                getData();
                // The spinner is hidden right after the request is issued; the dialog shown in
                // onStart covers the wait.
                mSwipFresh.setRefreshing(false);

            }
        });

        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (adapter.getLoadmore()) {
                        // A load is skipped while one is in flight or after an error or the last
                        // page, so the bottom check cannot fire again on every scroll event.
                        if (adapter.getState() == LoadingState.loading || adapter.getState() == LoadingState.error || adapter.getState() == LoadingState.end) {
                            return;
                        }
                        if (dy <= 0) {
                            return;
                        }


                        // A load triggers when the last visible position reaches the adapter's
                        // last position, e.g. position 19 with a count of 20; an empty adapter
                        // never triggers one.
                        int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                        int totalItemCount = adapter.getItemCount();

                        //判断是否滚动到底部
                        if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {
                            //加载更多功能的代码
                            onLoadMore();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });
        }
        getData();

    }

    private void onLoadMore() {
        // Setting loading before the request stops the scroll listener from asking for the same
        // page twice.
        adapter.setState(LoadingState.loading);
        page++;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("page", page);
        params.put("type", type);

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.shop.example/V2-Daigouchannel-goods", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                try {
                    ViseLog.i(response);
                    dissmissCustomDialog();
                    // The page-1 clear happens before parsing, so a page-1 reply that fails to
                    // parse leaves an empty list in error state.
                    if (page == 1) {
                        adapter.getData().clear();
                    }
                    ClassfyGoods classfyGoods = new Gson().fromJson(response, ClassfyGoods.class);

                    if (classfyGoods != null && classfyGoods.getStatus() == 1) {
                        if (classfyGoods.getData() != null && classfyGoods.getData().size() > 0) {
                            adapter.addList(classfyGoods.getData());
                            // A short page marks the end: 20 items keep the state normal so the
                            // next scroll fetches another page, while 7 items set end and stop
                            // further loads.
                            if (classfyGoods.getData().size() < 20) {
                                adapter.setState(LoadingState.end);
                            } else {
                                adapter.setState(LoadingState.normal);
                            }
                        } else {
                            adapter.setState(LoadingState.end);
                        }

                        // The no-data view depends on the whole list, not this page, so an empty
                        // page 3 after two full pages keeps it hidden.
                        if (adapter.getData().size() == 0) {
                            nodataView.setVisibility(View.VISIBLE);
                        } else {
                            nodataView.setVisibility(View.GONE);
                        }

                    } else {
                        // A null parse result or a status other than 1 is treated as an error, and
                        // items already shown stay.
                        adapter.setState(LoadingState.error);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.setState(LoadingState.error);
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String error_response, Throwable e) {
                dissmissCustomDialog();
                // Error state blocks scroll loads until refresh or reload; page is not rolled
                // back.
                adapter.setState(LoadingState.error);

            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();

            }
        });

    }

    /**
     * Maps the category code to a title; any code other than 0, 1, 2, 48 and 55 gets the same
     * title as code 1.
     */
    private void setTitle() {
        switch (type) {
            case 0:
                setCktrackTitle("全部");
                break;
            case 1:
                setCktrackTitle("其他");
                break;
            case 2:
                setCktrackTitle("服饰鞋包");
                break;
            case 48:
                setCktrackTitle("个护美妆");
                break;
            case 55:
                setCktrackTitle("钟表镜饰");
                break;
            default:
                setCktrackTitle("其他");
                break;
        }
    }

}
