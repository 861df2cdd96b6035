/*
 * Lists coupon search results in a two-column staggered grid, one fragment per sort order. The
 * keyword and order live both in fields and in the argument bundle. onCreateView restores them,
 * builds the adapter and grid, and starts the first load. getData sends the search with the
 * current page and passes the parsed results to the base class's OnCallBack. A scroll listener
 * calls onLoadMore when the last item shows while the user scrolls down.
 */
package com.garvebex.app.ui.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.SearchCouponResultModel;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.adapter.SearchCouponAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.base.RecyclerViewPauseOnScrollListener;
import com.garvebex.app.ui.widget.GridSpacingItemDecoration;
import com.garvebex.app.ui.widget.LoadStatus;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchCouponFragment extends BaseRecycleViewFragment<SearchCouponResultModel> {

    private SingleDao singleDao;

    /**
     * The request object is created lazily on first use, with whatever activity the fragment is
     * attached to at that moment.
     */
    public SingleDao getMainDao() {
        if (singleDao == null)
            singleDao = new SingleDao(getActivity());
        return singleDao;
    }


    /**
     * The values go into both the fields and the arguments, and onCreateView reads them back from
     * the arguments when those exist.
     */
    public static SearchCouponFragment newInstance(String keyword, String order) {
        SearchCouponFragment fragment = new SearchCouponFragment();
        fragment.setKeyWord(keyword);
        fragment.setOrder(order);
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("order", order);
        fragment.setArguments(args);

        return fragment;
    }

    private String order;

    private void setOrder(String order) {
        this.order = order;
    }

    private String keyword;

    private void setKeyWord(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Writing the keyword into the arguments keeps it for a later onCreateView. The refresh then
     * reloads the list through the base class.
     */
    public void serch(String keyword) {
        this.keyword = keyword;
        if (getArguments() != null)
            getArguments().putString("keyword", keyword);
        onStartRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments win over the fields, so a fragment rebuilt by the system still gets its
        // keyword and order.
        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("keyword");
            order = args.getString("order");
        }
        // The adapter shares the base class's item list, which the same list OnCallBack later
        // fills.
        mAdapter = new SearchCouponAdapter(getActivity(), getItems_list());
        View view = super.onCreateView(inflater, null, savedInstanceState);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
        getListView().setBackgroundColor(0xfff4f4f4);
        getListView().setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        // The 9 dp gap is converted to pixels for a decoration sized to the same two spans as the
        // layout manager.
        getListView().addItemDecoration(
                new GridSpacingItemDecoration(2, Utility.dip2px(getActivity(),
                        9), false));
        /*
         * 设置新的滚动监听
		 */
        setNewOnScrollListener();
        mAdapter.setData(getItems_list());
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);


        // The first load starts only after the grid, adapter and scroll listener are all in place.
        onStartRefresh();
        return view;
    }


    /**
     * <p>
     * 网络通信获取列表数据
     * </p>
     *
     * @param type
     */
    @Override
    protected void getData(final int type) {
        // The page is set on the shared request object before each call, so every request uses the
        // base class's current mPage.
        getMainDao().setPage(mPage);
        getMainDao().searchCoupon(order, keyword, new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onSuccess(FastBean result) {
                // Only status 1 is treated as success. The data field holds a JSON array string,
                // and type is passed through unchanged to OnCallBack.
                if (result.getStatus() == 1) {

                    List<SearchCouponResultModel> newItems = JSON.parseArray(
                            result.getData(), SearchCouponResultModel.class);

                    OnCallBack(type, newItems);

                } else {
                    // Any other status shows the server's info text and leaves the list unchanged.
                    XApplication.ShowToast(getActivity(), result.getInfo());
                }
            }

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }


    public void setNewOnScrollListener() {
        // The cast assumes the staggered grid manager set in onCreateView, so this method must run
        // after it.
        final StaggeredGridLayoutManager mLayoutManager = (StaggeredGridLayoutManager) getListView().getLayoutManager();
        // The wrapper pauses image loading according to pauseOnScroll and pauseOnFling while it
        // forwards scroll events to the inner listener.
        getListView().setOnScrollListener(new RecyclerViewPauseOnScrollListener(
                ImageLoader.getInstance(), pauseOnScroll, pauseOnFling,
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView arg0,
                                                     int arg1) {

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx,
                                           int dy) {

                        // Nothing loads while a load is running or after an error, which stops
                        // repeated page requests.
                        if (mAdapter.isUseLoadMore()) {
                            // 可用加载更多
                            if (mAdapter.getmState() == LoadStatus.Loading
                                    || mAdapter.getmState() == LoadStatus.err) {
                                return;
                            }

                            // 滑到最后一项时加载下一页
                            if (dy > 0) {
                                // A staggered grid reports one last visible position per span, so
                                // the largest one is used. Example: spans ending at 18 and 19 with
                                // 20 items give max 19, which equals 20 - 1, so the next page
                                // loads.
                                int spanCount = mLayoutManager.getSpanCount();
                                int[] lastPositions = new int[spanCount];
                                mLayoutManager
                                        .findLastVisibleItemPositions(lastPositions);
                                int vCount = mAdapter.getItemCount();

                                int max = getMaxElem(lastPositions);
                                // The vCount > 0 check matters when the grid is empty, because
                                // both sides could then be -1.
                                if (max >= vCount - 1 && vCount > 0) {
                                    onLoadMore();
                                }
                            }
                        }
                    }

                }));
    }

    /**
     * This returns Integer.MIN_VALUE for an empty array. Here the array always has spanCount
     * entries.
     */
    private int getMaxElem(int[] arr) {
        int size = arr.length;
        int maxVal = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            if (arr[i] > maxVal)
                maxVal = arr[i];
        }
        return maxVal;
    }
}
