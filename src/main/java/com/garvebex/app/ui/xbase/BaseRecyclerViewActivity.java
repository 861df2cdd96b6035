/*
 * Base activity for paged lists. The subclass provides the RecyclerView, the SwipeRefreshLayout,
 * loadData and its own initView, and must assign adapter before any scroll or status callback
 * runs. The 1-based page counter p is reset to 1 by pull-to-refresh and by empty-view retries, and
 * advanced by scrolling down to the last item; loadData is expected to read p. Around each request
 * the subclass reports through startLoading, then loadEnd, noData or loadError, which toggle the
 * refresh spinner and the empty view and set the adapter's LoadingState. The layout must contain
 * the empty_view, refresh and loading_ps views, since the status methods use them without null
 * checks.
 */
package com.garvebex.app.ui.xbase;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

import java.util.List;

public abstract class BaseRecyclerViewActivity extends BasePullToRefreshActivity {
    public abstract void loadData();

    public abstract void initView(Bundle savedInstanceState);

    public abstract RecyclerView getRecyclerView();

    public abstract SwipeRefreshLayout getRefreshLayout();

    protected LinearLayoutManager mLayoutManager;
    public TextView loadingPs;
    public View emptyView, loadingProgress;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected LoadMoreRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both getters run before either initView, so the views they return must already exist; a
        // null from either one just skips its wiring below.
        recyclerView = getRecyclerView();
        refreshLayout = getRefreshLayout();
        initView();
        initView(savedInstanceState);
    }

    private void initView() {
        emptyView = findViewById(R.id.empty_view);
        loadingProgress = findViewById(R.id.refresh);
        loadingPs = (TextView) findViewById(R.id.loading_ps);
        mLayoutManager = new LinearLayoutManager(BaseRecyclerViewActivity.this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Paging runs only when the adapter has load-more enabled. The loading, error
                    // and end states each block another page until the state changes.
                    if (adapter.getLoadmore()) {
                        if (adapter.getState() == LoadingState.loading || adapter.getState() == LoadingState.error || adapter.getState() == LoadingState.end) {
                            return;
                        }
                        // Only downward scrolls trigger paging. With 20 items, reaching position
                        // 19 gives 19 >= 19 and fires onLoadMore; an empty list never does.
                        if (dy > 0) {
                            int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                            int totalItemCount = adapter.getItemCount();
                            if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {
                                onLoadMore();
                            }
                        }
                    }


                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }
            });
        }
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh always restarts from the first page.
                    p = 1;
                    loadData();
                }
            });
        }
    }

    /**
     * Current 1-based page index; startLoading and loadError treat p == 1 as the first page.
     */
    protected int p = 1;

    public void onLoadMore() {
        p++;
        getData();
    }

    /**
     * Marks the adapter as loading before calling loadData, which also stops the scroll listener
     * from firing again in the meantime.
     */
    private void getData() {
        if (adapter.getState() == LoadingState.loading) {
            return;
        }
        adapter.setState(LoadingState.loading);
        loadData();
    }


    /**
     * With rows already shown, only the swipe spinner runs. With no rows, the full-screen empty
     * view shows a progress message, and its retry click is removed so a second load cannot start.
     */
    public void firstLoading() {
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            refreshLayout.setRefreshing(true);
        } else {
            emptyView.setOnClickListener(null);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingPs.setText("正在加载数据……");
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void startLoading() {
        // Later pages show the adapter's loading state instead of the first-page indicators.
        if (p == 1) {
            firstLoading();
        } else {
            adapter.setState(LoadingState.loading);
        }
    }

    /**
     * Shows the empty state only when the adapter holds no rows. A null message shows the plain
     * no-data text with no retry; any other message gets a tap-to-reload hint and a click handler
     * that restarts at page 1. In every case the adapter is set to end, so no more pages are
     * requested.
     */
    public void noData(String noData) {
        refreshLayout.setRefreshing(false);
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            loadingProgress.setVisibility(View.GONE);
            Drawable resImg = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_result_empty, null);
            // setCompoundDrawables draws with the drawable's bounds, so they are first set to its
            // minimum size.
            resImg.setBounds(0, 0, resImg.getMinimumWidth(), resImg.getMinimumHeight());
            loadingPs.setCompoundDrawables(null, resImg, null, null);
            loadingPs.setText(noData == null ? "暂无数据" : noData + "\n点击屏幕重新加载");
            if (noData != null) {
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        p = 1;
                        loadData();
                        firstLoading();
                    }
                });
            }
            loadingPs.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setState(LoadingState.end);

    }

    /**
     * Unlike noData(String), shows the empty view even when rows exist, and adds no retry.
     */
    public void noData() {
        refreshLayout.setRefreshing(false);
        loadingProgress.setVisibility(View.GONE);
        Drawable resImg = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_result_empty, null);
        resImg.setBounds(0, 0, resImg.getMinimumWidth(), resImg.getMinimumHeight());
        loadingPs.setCompoundDrawables(null, resImg, null, null);
        loadingPs.setText("暂无数据");
        loadingPs.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        adapter.setState(LoadingState.end);

    }

    public void loadError(String rErrorMsg) {
        // A first-page failure leaves the adapter state unchanged; a later page switches it to
        // error, which blocks scroll paging.
        if (p != 1) {
            adapter.setState(LoadingState.error);
        }
        refreshLayout.setRefreshing(false);
        // With no rows, the empty view shows the generic error text and a tap restarts at page 1;
        // otherwise the rows stay and the message is only toasted.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p = 1;
                    loadData();
                    firstLoading();
                }
            });
            emptyView.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
            loadingPs.setVisibility(View.VISIBLE);
            loadingPs.setText(getResources().getString(R.string.pull_listview_err));
        } else {
            Utils.showToast(rErrorMsg);
        }

    }

    public void loadEnd(List rMaintList) {
        refreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        // Hands the rows, together with the page number they were requested for, to the adapter.
        adapter.loadedData(p, rMaintList);
    }

}
