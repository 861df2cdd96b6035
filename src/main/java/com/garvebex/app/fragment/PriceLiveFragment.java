/*
 * Loads pages of price-drop entries (DepreciateBean.DataBean) from a remote endpoint into the
 * recycler list of BaseRecycleViewFragment. The order type is kept both in a field and in the
 * arguments bundle; onCreateView reads it back from the arguments before building the view, and
 * getData asks for the reduction order only when it is 1. Replies with status 1 go to OnCallBack,
 * while failures, cancels, unparsable replies and other statuses end in netWorkErr. A click marks
 * the entry read and opens MsgDetailActivity with the entry's id. The scroll callbacks are
 * registered but have empty bodies.
 */
package com.garvebex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.PriceLiveAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.DepreciateBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.utils.Utils;
import com.melnykov.fab.FloatingActionButton;
import com.vise.log.ViseLog;

/**
 * 降价直播
 */
public class PriceLiveFragment extends BaseRecycleViewFragment<DepreciateBean.DataBean> implements ObservableScrollViewCallbacks {
    private static final String TAG = "HomeOriginalFragment";
    @InjectView(R.id.fab)
    FloatingActionButton buttonTop;
    private int orderType;
    private boolean ShowActionbar = true;

    public int getType() {
        return orderType;
    }

    /**
     * Also writes the value into the arguments when they exist, so the next onCreateView, which
     * reloads orderType from there, sees it; without arguments only the field changes.
     */
    public void setType(int orderType) {
        this.orderType = orderType;
        if (getArguments() != null) {
            getArguments().putInt(ARG_ORDER_TYPE, orderType);
        }
    }

    private static final String ARG_ORDER_TYPE = "orderType";

    /**
     * Puts the type in the arguments first, so it is still there when the system recreates the
     * fragment from them.
     */
    public static PriceLiveFragment newInstance(int type) {
        PriceLiveFragment f = new PriceLiveFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_TYPE, type);
        f.setArguments(args);
        f.setType(type);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The current field value is the fallback when the key is absent.
            orderType = getArguments().getInt(ARG_ORDER_TYPE, orderType);
        }
        View view = super.onCreateView(inflater, null, savedInstanceState);
        getListView().setScrollViewCallbacks(this);
        mAdapter = new PriceLiveAdapter(appContext, items_list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(items_list);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
        // Redraws the held items when loading is already complete, instead of requesting them
        // again.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    protected void getData(final int type) {
        RequestParams params = new RequestParams();
        params.put("p", mPage);
        // Example: orderType 1 sends p and order=reduction; any other value sends only p.
        if (orderType == 1) {
            params.put("order", "reduction");
        }
        BaseDao.baseResult(mContext, HttpMethod.Get, "https://a.deals.example/V2-Share-reductions", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                ViseLog.i(response);
                DepreciateBean dataBean = null;
                // A parse failure leaves dataBean null and shows a toast. netWorkErr is then called
                // on this path.
                try {
                    dataBean = new Gson().fromJson(response, DepreciateBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataBean != null) {
                    if (dataBean.getStatus() == 1) {
                        // The data part of the reply is passed on as parsed.
                        OnCallBack(type, dataBean.getData());
                    } else {
                        // A status other than 1 shows the server's info text before the error
                        // handling.
                        Utils.showToast(dataBean.getInfo());
                        netWorkErr();
                    }
                } else {
                    Utils.showToast("网络错误");
                    netWorkErr();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====");
                OnStart(type);
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                Log.d(TAG, "onFailed: ======" + i);
                netWorkErr();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====");
                netWorkErr();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        DepreciateBean.DataBean entity = null;
        // Any exception here, such as one from a position outside the list, is only printed and
        // the click is dropped.
        try {
            entity = mAdapter.getData().get(position);
            ((PriceLiveAdapter) mAdapter).setIsRead(entity.getId());
            // Redraws the whole list so the read mark appears.
            mAdapter.notifyDataSetChanged();
            Intent intent = new Intent(appContext, MsgDetailActivity.class);
            // The new-task flag lets startActivity run from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", entity.getId());
            appContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty: scrolling has no effect on buttonTop in this fragment.
     */
    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
