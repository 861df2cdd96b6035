/*
 * Fragment that shows the bargain ranking for one id passed in the "param" argument, using its own
 * layout. The constructor selects the layout, and onCreateView builds the base view, reads the id
 * and runs initData. initData attaches a BargainRankAdapter over items_list and starts a refresh
 * if the list is empty. getData(type) requests the ranking from MsgDetailDao and forwards the
 * parsed BargainRankModel list and the type to OnCallBack.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.BargainRankModel;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.BargainRankAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.widget.DividerItemDecoration;

import java.util.List;

/**
 * 砍价排行
 */
public class BargainRankFragment extends BaseRecycleViewFragment<BargainRankModel> {
    protected View rootView;
    private String id;

    /**
     * Assigns layout_res in the constructor, before onCreateView runs, so the rank layout is
     * already set when the base view is built.
     */
    public BargainRankFragment(){
        layout_res = R.layout.bargain_rank_activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, null, savedInstanceState);
        // A missing arguments bundle throws NullPointerException here; a missing key gives a null
        // id.
        id = getArguments().getString("param");
        initData();
        return rootView;
    }


    private void initData() {
        setEmptyView(R.drawable.ic_search_result_empty, "暂无排行数据");
        mAdapter = new BargainRankAdapter(getActivity(), items_list);
        mAdapter.setData(items_list);
        getListView().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.list_divider)));
        getListView().setAdapter(mAdapter);

        // A refresh is triggered only for an existing, empty list.
        if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
            onStartRefresh();
        }
    }

    @Override
    protected void getData(int type) {
        MsgDetailDao.BargainRank(id, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean data) {
                // Only status 1 parses the payload; any other status shows info as a toast and
                // leaves the list unchanged.
                if (data.getStatus() == 1) {
                    List<BargainRankModel> ls = JSON.parseArray(data.getData(),
                            BargainRankModel.class);
                    OnCallBack(type,ls);
                } else {
                    XApplication.ShowToast(getActivity(),data.getInfo());
                }
            }

            // Start and failure callbacks are left empty.
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }
        });
    }
}
