/*
 * Shows one ranking list, chosen by a type that is passed to the constructor and kept in the
 * fragment's arguments. onCreate reads that type back, builds a RankAdapter with footer and
 * load-more turned off, and attaches it to the base class's list. The first time the page becomes
 * visible, a refresh starts. The base class then calls getData, which asks the DAO for page mPage
 * of this type and passes the parsed RankBean list to OnCallBack.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.RankBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.RankAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

public class RankListFragment extends BaseRecycleViewFragment<RankBean> {
    /**
     * Android uses this no-argument constructor when it recreates the fragment. In that case
     * rankType comes back from the arguments in onCreate.
     */
    public RankListFragment() {
    }

    private SingleDao dao;

    private SingleDao getDao() {
        if (dao == null) dao = new SingleDao(getActivity());
        return dao;
    }

    /**
     * The rank type is passed through the constructor and kept in the arguments, so a recreated
     * fragment keeps it. The field otherwise defaults to 1.
     */
    public RankListFragment(int type) {
        rankType = type;
        Bundle args = new Bundle();
        args.putInt("rankType", type);
        setArguments(args);
    }

    /**
     * Java runs this initializer before the constructor body, so a type passed to the constructor
     * takes the place of 1.
     */
    private int rankType = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            rankType = getArguments().getInt("rankType", rankType);
        mAdapter = new RankAdapter(rankType, getActivity(), items_list);
        mAdapter.setUserFooter(false);
        mAdapter.setUseLoadMore(false);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Example: the first time the tab is shown, loading is not complete, so onStartRefresh
            // fetches the data. Later visits only redraw the data already loaded.
            if (!getIsLoadCompelte())
                onStartRefresh();
            else
                mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void getData(final int type) {
        // getRankByType takes only the type and a handler, so the page number has to be set on the
        // DAO before each request.
        getDao().setPage(mPage);
        getDao().getRankByType(rankType, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                // The type given to getData is passed to OnStart and OnCallBack unchanged.
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean result) {
                if (result.getStatus() == 1) {
                    // Only a status of 1 delivers data. Any other status shows the server's info
                    // as a toast, and OnCallBack is not called.
                    OnCallBack(type, JSON.parseArray(result.getData(), RankBean.class));
                } else
                    XApplication.ShowToast(getActivity(), result.getInfo());
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }

}
