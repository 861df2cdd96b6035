/*
 * Builds the view once per fragment instance in onCreate and reuses it across onCreateView calls.
 * The list, adapter and scroll listener therefore survive the view being torn down. mPage and
 * loadingMore hold the paging state: loadData resets to page 1, onLoadMore advances it, and
 * netWorkErr steps back a failed next page. showPage merges each answer into the adapter's list
 * when it has one, else into items_list. It then sets the footer state and switches the load view
 * between content and empty.
 */
package com.garvebex.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.garvebex.app.R;
import com.garvebex.app.ui.adapter.base.BaseRecyclerAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.widget.LoadStatus;
import com.garvebex.app.ui.widget.ViewLoading;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list fragment. The layout (layout_res) is built in onCreate and holds a SwipeRefreshLayout
 * (ptr_layout) around an ObservableRecyclerView (common_recyclerview); a load state covers it.
 * Subclasses request page mPage in getData(type), type 1 for a refresh from page 1 and 2 for the
 * next page, and answer with OnStart, OnCallBack/OnXCallBack or netWorkErr. Scrolling to the end
 * of a list whose last page was full asks for the next page.
 */
public abstract class BaseRecycleViewFragment<T> extends BaseFragment implements InterRecyclerOnItemClick,
        SwipeRefreshLayout.OnRefreshListener {
    public static final int TYPE_REFRESH = 1;
    public static final int TYPE_LOAD_MORE = 2;

    /**
     * Must be set before onCreate, where the layout is built, and must contain ptr_layout and
     * common_recyclerview.
     */
    public int layout_res = R.layout.base_recycle_view;
    public BaseRecyclerAdapter<T> mAdapter;
    public List<T> items_list = new ArrayList<>();
    /**
     * The page last requested; getData reads it.
     */
    public int mPage = 1;
    public ViewLoading mViewLoading;
    public SwipeRefreshLayout mPullToRefreshLayout;
    public ObservableRecyclerView mRecyclerView;
    public Context appContext;
    /**
     * Both flags are read only when createView builds the scroll listener, so changing them after
     * onCreate has no effect.
     */
    protected boolean pauseOnScroll = false;
    protected boolean pauseOnFling = true;

    private View rootView;
    /**
     * Set by the first answer and not reset afterwards.
     */
    private boolean isLoadCompelte = false;
    /**
     * True while a next-page request is out, so netWorkErr knows whether to step mPage back.
     */
    private boolean loadingMore = false;

    protected abstract void getData(int type);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getActivity();
        // The view is built here instead of in onCreateView, so one view serves the fragment for
        // its whole life.
        createView(LayoutInflater.from(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            createView(inflater);
        }
        // The kept view may still sit in the container of an earlier view. A view can have only
        // one parent, so it is detached before it is returned.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    private void createView(LayoutInflater inflater) {
        // A FrameLayout stacks the load view over the list layout so it can cover it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(layout_res, root, false));
        mViewLoading = new ViewLoading(inflater.getContext(), this);
        root.addView(mViewLoading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rootView = root;
        // Injection comes after both children are added, since it searches this root, and before
        // the fields below are used.
        ButterKnife.inject(this, root);
        mPullToRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mPullToRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Image loading pauses according to the two flags. The inner listener asks for the next
        // page when a downward scroll reaches the end.
        mRecyclerView.setOnScrollListener(new RecyclerViewPauseOnScrollListener(ImageLoader.getInstance(),
                pauseOnScroll, pauseOnFling, new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means the content moved toward the end of the list; scrolling back up
                // never pages.
                if (dy > 0 && isAtEnd(recyclerView)) {
                    onLoadMore();
                }
            }
        }));
    }

    private boolean isAtEnd(RecyclerView recyclerView) {
        // There is no paging without an adapter that uses the load-more footer.
        if (mAdapter == null || !mAdapter.isUseLoadMore()) {
            return false;
        }
        LoadStatus state = mAdapter.getmState();
        // No new request goes out while one runs, after an error (a footer click retries) or after
        // the last page.
        if (state == LoadStatus.Loading || state == LoadStatus.err || state == LoadStatus.TheEnd) {
            return false;
        }
        // last stays -1 for other layout managers, so they never page.
        int last = -1;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one position per span, and the greatest counts: spans showing
            // 7, 9 and 8 give 9.
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        int total = mAdapter.getItemCount();
        // With 20 items this is true once position 19 is visible; an empty adapter never pages.
        return total > 0 && last >= total - 1;
    }

    public ObservableRecyclerView getListView() {
        return mRecyclerView;
    }

    /**
     * false keeps the list from scrolling on its own, so a drag moves the scrolling parent.
     */
    public void setScroll(boolean scroll) {
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(scroll);
        }
    }

    public List<T> getItems_list() {
        return items_list;
    }

    public boolean getIsLoadCompelte() {
        return isLoadCompelte;
    }

    public void setEmptyView(int drawableRes, String text) {
        mViewLoading.setRes(drawableRes, text);
    }

    public void setEmptyView(int drawableRes, int textRes) {
        setEmptyView(drawableRes, getString(textRes));
    }

    private List<T> shownList() {
        // The adapter's own list is preferred so that updates land in what is actually displayed.
        if (mAdapter != null && mAdapter.getData() != null) {
            return mAdapter.getData();
        }
        return items_list;
    }

    public void onStartRefresh() {
        loadData();
    }

    public void loadData() {
        // A refresh also clears a pending next page, so a later failure is treated as a refresh
        // failure.
        mPage = 1;
        loadingMore = false;
        getData(TYPE_REFRESH);
    }

    public void onLoadMore() {
        // A second request for a page already loading is dropped. This guard applies only when
        // there is an adapter.
        if (mAdapter != null && mAdapter.getmState() == LoadStatus.Loading) {
            return;
        }
        // The page moves ahead before the request so getData reads the new number; netWorkErr
        // undoes it on failure.
        mPage++;
        loadingMore = true;
        getData(TYPE_LOAD_MORE);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onReload() {
        loadData();
    }

    public void OnStart(int type) {
        // A next page shows the footer spinner. A refresh of an empty list shows the full load
        // view, and a refresh over shown items shows the pull spinner.
        if (type == TYPE_LOAD_MORE) {
            if (mAdapter != null) {
                mAdapter.setState(LoadStatus.Loading);
            }
        } else if (shownList().isEmpty()) {
            if (mViewLoading != null) {
                mViewLoading.onLoad();
            }
        } else if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshing(true);
        }
    }

    public void onLoad() {
        if (mPullToRefreshLayout != null) {
            mPullToRefreshLayout.setRefreshing(false);
        }
    }

    public void OnCallBack(int type, List<T> list) {
        // A null or empty answer ends paging: 0 items set TheEnd.
        showPage(type, list, list == null || list.isEmpty());
    }

    public void OnXCallBack(int type, List<T> list, int num, int limit) {
        // Paging ends when fewer items came than were asked: num 7 with limit 10 sets TheEnd, and
        // num 10 with limit 10 keeps Idle.
        showPage(type, list, num < limit);
    }

    private void showPage(int type, List<T> list, boolean isEnd) {
        onLoad();
        loadingMore = false;
        isLoadCompelte = true;
        List<T> data = shownList();
        // A refresh replaces the shown items and a next page appends. The data != list checks keep
        // the list from being emptied or doubled when the caller passes the shown list itself.
        if (type != TYPE_LOAD_MORE && data != list) {
            data.clear();
        }
        if (list != null && data != list) {
            data.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.setState(isEnd ? LoadStatus.TheEnd : LoadStatus.Idle);
            mAdapter.notifyDataSetChanged();
        }
        if (mViewLoading != null) {
            // Emptiness is judged on the merged list, so an empty next page keeps the content on
            // screen.
            if (data.isEmpty()) {
                mViewLoading.onEmpty();
            } else {
                mViewLoading.onDone();
            }
        }
    }

    public void netWorkErr() {
        onLoad();
        // A failed next page steps mPage back so the retry asks for the same page: page 3 fails,
        // mPage returns to 2, and onLoadMore requests 3 again.
        if (loadingMore) {
            loadingMore = false;
            mPage--;
            if (mAdapter != null) {
                mAdapter.setState(LoadStatus.err);
            }
        } else if (mViewLoading != null && shownList().isEmpty()) {
            mViewLoading.onFaied();
        }
    }

    @Override
    public void OnItemClick(int position) {
    }

    @Override
    public void OnFoooterClick(int position) {
        // The footer click, which also follows an error, asks for the next page again.
        onLoadMore();
    }
}
