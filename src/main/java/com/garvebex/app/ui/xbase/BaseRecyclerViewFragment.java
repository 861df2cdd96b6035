/*
 * Base fragment for a paged list in a RecyclerView with pull-to-refresh, scroll-triggered
 * load-more and a full-screen overlay for loading, empty and error states. onViewCreated injects
 * views, takes the RecyclerView and SwipeRefreshLayout from the subclass and runs the subclass's
 * initView(Bundle). It then attaches the layout manager and the scroll and refresh listeners, and
 * finally calls initData. The page counter p is shared with subclasses: refresh and retries reset
 * it to 1, and load-more increments it before each loadData call. The subclass reports back
 * through startLoading, loadEnd, noData and loadError, which switch the adapter's LoadingState and
 * the overlay. The adapter must be set before scrolling or these callbacks, since the scroll
 * listener and most callbacks use it without a null check.
 */
package com.garvebex.app.ui.xbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.MainIndexBean;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.utils.Utils;

import java.util.List;

public abstract class BaseRecyclerViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    protected LoadMoreRecyclerViewAdapter adapter;
    protected LinearLayoutManager mLayoutManager;
    protected SwipeRefreshLayout refreshLayout;

    public View emptyView; //加载页面
    public View loadingProgress; //正在加载中
    private TextView loadingPs;//错误信息
    public View viewFragment;//view
    public View rootView; //根布局 view
    protected Activity mActivity;
    /**
     * Value 1 marks a first page or refresh. startLoading, loadError and Loading then use the
     * full-screen overlay instead of the adapter's LoadingState.
     */
    protected int p = 1;//上拉加载页数

    /**
     * Set to true by loadEnd on a successful load; subclasses read it through getIsLoadCompelte.
     */
    private Boolean isLoadCompelte = false;//是否完成加载


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cached for subclasses. getActivity() already returns the host here because the fragment
        // is attached when onAttach runs.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /*
         * 将layout xml 注入到fragment中
         */
        viewFragment = inflater.inflate(getLayoutRes(), container, false);
        return viewFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /*
        * 绑定framengt
        */
        ButterKnife.inject(this, view);
        // Both views must be resolved before initView(View) below, which installs the layout
        // manager and the listeners on them.
        recyclerView = getRecyclerView(view);
        refreshLayout = getRefreshLayout(view);
        // The Bundle argument selects the subclass's abstract initView and the View argument the
        // private one. So subclass setup runs first, then the shared wiring, then initData.
        initView(savedInstanceState);

        initView(view);
        initData();
    }


    /**
     * Inflated in onCreateView. initView(View) looks up empty_view, refresh and loading_ps in it,
     * and the overlay methods need all three to be present.
     */
    public abstract int getLayoutRes();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * May return null, in which case no layout manager or load-more listener is installed.
     */
    public abstract RecyclerView getRecyclerView(View view);

    /**
     * Must not return null: initView(View) sets its colour and listener unconditionally.
     */
    public abstract SwipeRefreshLayout getRefreshLayout(View view);


    public Boolean getIsLoadCompelte() {
        return isLoadCompelte;
    }

    public void setIsLoadCompelte(Boolean isLoadCompelte) {
        this.isLoadCompelte = isLoadCompelte;
    }

    /**
     * Runs for refresh, load-more and overlay retries; p already holds the page to fetch when it
     * is called.
     */
    public abstract void loadData();

    /**
     * Called once at the end of onViewCreated and again from the LoadingError retry click.
     */
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    private void initView(View view) {
        emptyView = view.findViewById(R.id.empty_view);
        loadingProgress = view.findViewById(R.id.refresh);
        loadingPs = (TextView) view.findViewById(R.id.loading_ps);

        mLayoutManager = new LinearLayoutManager(getActivity());
        if (recyclerView != null) {
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                 @Override
                                                 public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                     // Load-more fires only when the adapter allows it,
                                                     // no load is running, and the last load neither
                                                     // failed nor reached the end. The list must also
                                                     // move downward with the final item visible.
                                                     // Example: with 20 items and position 19 visible, 19
                                                     // >= 19 loads; with position 18 visible it does not.
                                                     if (adapter.getLoadmore()) {
                                                         if (adapter.getState() == LoadingState.loading || adapter.getState() == LoadingState.error || adapter.getState() == LoadingState.end)
                                                             return;
                                                         // Upward scrolls are ignored, as are the zero-delta
                                                         // calls RecyclerView makes after a layout pass.
                                                         if (dy <= 0) return;
                                                         int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                                                         int totalItemCount = adapter.getItemCount();
                                                         // The count check stops an empty adapter from
                                                         // matching, where -1 from
                                                         // findLastVisibleItemPosition would satisfy -1 >=
                                                         // -1.
                                                         if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {
                                                             onLoadMore();
                                                         }

                                                     }
                                                 }

                                                 @Override
                                                 public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                     super.onScrollStateChanged(recyclerView, newState);
                                                 }
                                             }
            );
        }
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 下啦刷新
     */
    @Override
    public void onRefresh() {
        // Restarts paging at the first page; unlike load-more, the adapter state is not set to
        // loading here.
        p = 1;
        loadData();
    }

    //大于0是上拉加载更多
    private void onLoadMore() {
        // Incremented before the request, so p names the page being fetched: after the first page,
        // the first load-more asks for page 2.
        p++;
        getData();
    }

    private void getData() {
        // Marks the adapter loading before loadData, so further scroll callbacks return early
        // until the subclass reports a result.
        if (adapter.getState() == LoadingState.loading)
            return;
        adapter.setState(LoadingState.loading);
        loadData();
    }

    //开始时的加载页面
    public void firstLoading() {
        // With rows already shown, only the pull-to-refresh spinner appears. With no rows, the
        // overlay shows its progress view and hides the message.
        if (adapter == null)
            return;
        if (adapter.getData() != null && adapter.getData().size() != 0) {
            refreshLayout.setRefreshing(true);
        } else {
            // Removes any retry handler set by noData or loadError, so taps during loading start
            // nothing.
            emptyView.setOnClickListener(null);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingPs.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void startLoading() {
        // Later pages only mark the adapter as loading, which getData has already done for
        // scroll-triggered loads.
        if (p == 1) {
            firstLoading();
        } else {
            adapter.setState(LoadingState.loading);
        }
    }

    public void noData(String msg) {
        // The overlay is shown only when the adapter holds no rows; otherwise the current rows
        // stay visible.
        refreshLayout.setRefreshing(false);
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p = 1;
                    loadData();
                    firstLoading();
                }
            });
            loadingProgress.setVisibility(View.GONE);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_search_result_empty, null);
            // setCompoundDrawables uses the drawable's bounds as given, so without setting them
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            loadingPs.setCompoundDrawables(null, drawable, null, null);
            // A null message shows the default empty text; any other message gets the reload hint
            // appended.
            loadingPs.setText(msg == null ? "暂无数据\n点击屏幕刷新" : (msg + "\n点击屏幕重新加载"));
            loadingPs.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // Set in every case, so the scroll listener stops requesting further pages until the state
        // changes.
        adapter.setState(LoadingState.end);
    }

    //加载出错
    public void loadError(String msg) {
        // Only later pages mark the adapter as failed, which also stops scroll-triggered loads. A
        // first-page failure shows only through the overlay or the toast below.
        if (p != 1) {
            adapter.setState(LoadingState.error);
        }
        refreshLayout.setRefreshing(false);
        // With no rows, the overlay offers a tap to reload from page 1 and keeps whatever text
        // loading_ps already holds. With rows, only a toast shows msg.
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
        } else {
            Utils.showToast(msg);
        }
    }

    //加载成功
    public void loadEnd(List list) {
        // The adapter receives the current page number together with the list.
        setIsLoadCompelte(true);
        refreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        adapter.loadedData(p, list);
    }

    public void Loading(MainIndexBean response) {
        // A first page with no response shows the overlay's progress view; anything else shows the
        // pull-to-refresh spinner.
        if (p == 1 && response == null) {
            emptyView.setOnClickListener(null);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingPs.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshLayout.setRefreshing(true);
        }
    }

    public void LoadingError(MainIndexBean response) {
        refreshLayout.setRefreshing(false);
        // The retry here calls initData rather than loadData, repeating the fragment's initial
        // load.
        if (response == null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    p = 1;
                    initData();
                }
            });
            loadingPs.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);

        }
    }

    public void LoadingComplete() {
        // Hides the overlay and removes its retry handler, so taps on the hidden view start
        // nothing.
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(null);
        refreshLayout.setRefreshing(false);
    }

}
