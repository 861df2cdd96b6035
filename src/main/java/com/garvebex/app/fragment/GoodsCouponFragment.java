/*
 * Shows the user's coupons of one list type, built on the xbase BaseRecyclerViewFragment, whose
 * inherited fields adapter, recyclerView, refreshLayout, mActivity and p are used here.
 * onCreateView reads the type from the arguments and creates a GoodsCouponAdapter whose reload
 * callback calls loadData again. initView attaches that adapter and starts the first load.
 * loadData sends the user key, the type and p, and the reply ends in loadError, noData or loadEnd
 * depending on its status and size.
 */
package com.garvebex.app.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.GoodsCouponAdapter;
import com.garvebex.app.bean.GoodsCouponListResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.xbase.BaseRecyclerViewFragment;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:优惠卷
 */

public class GoodsCouponFragment extends BaseRecyclerViewFragment {
    private int type;
    private static final String TAG = "GoodsCouponFragment";

    /**
     * The type travels only in the arguments, so it survives recreation. The key is case-sensitive
     * and must match the one read in onCreateView.
     */
    public static GoodsCouponFragment newInstance(int type) {
        GoodsCouponFragment fragment = new GoodsCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing.
            type = arguments.getInt("Type");
        }
        // initView attaches this adapter, so it must exist before initView runs.
        adapter = new GoodsCouponAdapter(mActivity, new ArrayList<GoodsCouponListResult.DataBean>(), type, new ReloadListener() {
            @Override
            public void reload() {
                // Reload reruns loadData with the current type and p. Without an adapter it only
                // stops the refresh spinner.
                if (adapter != null) {
                    loadData();
                } else
                    refreshLayout.setRefreshing(false);
            }
        });
        adapter.setLoadmore(false);//关闭上拉加载更多

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The base class gets its list and refresh views from these id lookups in the layout given by
     * getLayoutRes.
     */
    @Override
    public RecyclerView getRecyclerView(View view) {
        return (RecyclerView) view.findViewById(R.id.today_recyclerView);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout(View view) {
        return (SwipeRefreshLayout) view.findViewById(R.id.freshLayout_view);
    }

    /**
     * Attaches the adapter and starts the first request, so opening the fragment loads data
     * without a pull.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_fragment_search;
    }

    @Override
    public void initData() {
    }

    /**
     * Requests one page, with listtype carrying the coupon type and page carrying p.
     */
    @Override
    public void loadData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("listtype", type);
        requestParams.put("page", p);

        BaseDao.baseResult( mActivity, HttpMethod.Get, "https://api.example/V2-Daigoucoupon-mycoupons", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ======" + response);
                GoodsCouponListResult goodsCouponListResult = null;
                try {
                    goodsCouponListResult = new Gson().fromJson(response, GoodsCouponListResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that fails to parse and a status other than 1 both show the same failure
                // message.
                if (goodsCouponListResult == null || goodsCouponListResult.getStatus() != 1) {
                    loadError("网络连接失败");
                    return;
                }
                List<GoodsCouponListResult.DataBean> data = goodsCouponListResult.getData();
                // An empty page after rows are already shown marks the list finished. With no rows
                // at all, the empty view is shown instead.
                if (data == null || data.size() == 0) {
                    if (adapter.getData().size() > 0) {
                        adapter.setState(LoadingState.end);
                    } else {
                        noData("暂无数据");
                    }
                    return;
                }
                // A page shorter than 10 is treated as the last. For example, 7 coupons go to
                // loadEnd and the state is set to end, while exactly 10 leaves the state open.
                if (data.size() < 10) {
                    loadEnd(data);
                    adapter.setState(LoadingState.end);
                } else {
                    loadEnd(data);
                }
            }

            @Override
            public void onStart() {
                startLoading();
            }

            // Failure and cancellation report the same message as a bad reply.
            @Override
            public void onFailed(int errCode, String errMsg, Throwable e) {
                loadError("网络连接失败");
            }

            @Override
            public void onCancel() {
                loadError("网络连接失败");
            }
        });
    }
}
