/*
 * Pages through order shows from the server into a recycler list, with a header of banners and
 * users filled by a separate request. onCreateView builds the adapter and starts the header
 * request only once, then attaches the adapter and starts a refresh unless loading has already
 * finished. The base class calls getData for each page, and getData reports back through OnStart,
 * OnCallBack or netWorkErr. The hot flag, changed through setHot, goes into every page request.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.OrderBannerModel;
import com.garvebex.app.service.bean.msg.OrderHeadInfoModel;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.OrderShowRecylerAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.ArrayList;

/**
 * The order-show square: banners and active users in the header, then the shows, hottest or
 * newest first as the header switch says.
 */
public class OrderShowListFragment extends BaseRecycleViewFragment<OrderShowBean> {
    /**
     * Read when each request is built, so a change made with setHot applies from the next getData
     * call onward.
     */
    private boolean hot = true;

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        // The adapter outlives a rebuilt view. Later views reattach the same adapter and its
        // header, and do not request the header again.
        if (mAdapter == null) {
            OrderShowRecylerAdapter adapter = new OrderShowRecylerAdapter(this, items_list, R.layout.card_showorder);
            // Gives the adapter an empty banner list until the header reply arrives.
            adapter.setList_bannner(new ArrayList<OrderBannerModel>());
            mAdapter = adapter;
            mAdapter.setOnItemClickListener(this);
            loadHead();
        }
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无晒单");
        // A rebuilt view keeps a list that has already finished loading instead of loading it
        // again.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        }
        return view;
    }

    /**
     * The header (and with it the hot / newest switch) is shown once banners and users are in.
     */
    private void loadHead() {
        new ShowOrderDao(getActivity()).getBannerInfo(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(FastBean data) {
                // Any status other than 1 leaves the header out. A detached fragment stops here as
                // well, because the header view below needs the activity.
                if (data.getStatus() != 1 || getActivity() == null) {
                    return;
                }
                // Gson returns null for a null or empty data string, and the two checks below
                // allow for that.
                OrderHeadInfoModel model = new Gson().fromJson(data.getData(), OrderHeadInfoModel.class);
                OrderShowRecylerAdapter adapter = (OrderShowRecylerAdapter) mAdapter;
                if (model != null && model.getSlides() != null) {
                    adapter.setList_bannner(model.getSlides());
                }
                if (model != null) {
                    adapter.setList_users(model.getUsers());
                }
                // A plain View is set as the head view. One notify then refreshes banners, users
                // and header together.
                adapter.setHeadView(new View(getActivity()));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    protected void getData(final int type) {
        RequestParams params = new RequestParams();
        // mPage comes from the base class and selects which page to fetch.
        params.put("p", mPage);
        // Hot is sent as 1 and newest as 0.
        params.put("hot", hot ? 1 : 0);
        if (LoginUtil.isAccountLogin()) {
            params.put("userkey", LoginUtil.getUid());
        }
        BaseDao.getFastBeanResult("https://a.deals.example/Share-showdanlist", params, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean bean) {
                // On status 1 the data is parsed into the page. Any other status shows the
                // server's message and is then handled the same way as a failed request.
                if (bean.getStatus() == 1) {
                    OnCallBack(type, JSON.parseArray(bean.getData(), OrderShowBean.class));
                } else {
                    XApplication.ShowToast(getActivity(), bean.getInfo());
                    netWorkErr();
                }
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }
}
