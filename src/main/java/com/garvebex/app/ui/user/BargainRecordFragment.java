/*
 * Fragment that lists BargainRecordBean participation rows for the id given as the "param"
 * argument. onCreateView creates the base list view, stores the id and calls initData. initData
 * wires a BargainRecordAdapter over items_list and refreshes when that list is empty.
 * getData(type) asks MsgDetailDao for the records and passes the parsed rows and the request type
 * on to OnCallBack.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.BargainRecordBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.BargainRecordAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.widget.DividerItemDecoration;

import java.util.List;

/**
 * 参与记录
 */
public class BargainRecordFragment extends BaseRecycleViewFragment<BargainRecordBean> {
    protected View rootView;

    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, null, savedInstanceState);
        // An absent arguments bundle makes this throw NullPointerException; an absent key leaves
        // id null.
        id = getArguments().getString("param");
        initData();
        return rootView;
    }

    private void initData() {
        setEmptyView(R.drawable.ic_search_result_empty, "暂无参与记录");
        mAdapter = new BargainRecordAdapter(getActivity(), items_list);
        mAdapter.setData(items_list);
        getListView().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.list_divider)));
        getListView().setAdapter(mAdapter);

        // Loading is started only when the adapter holds an empty, non-null list.
        if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
            onStartRefresh();
        }
    }

    @Override
    protected void getData(int type) {
        MsgDetailDao.BargainRecord(id, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean data) {
                // Any status other than 1 only toasts the server's info message, so the list is
                // not updated.
                if (data.getStatus() == 1) {
                    List<BargainRecordBean> ls = JSON.parseArray(data.getData(), BargainRecordBean.class);
                    OnCallBack(type,ls);
                } else {
                    XApplication.ShowToast(getActivity(),data.getInfo());
                }
            }

            @Override
            public void onStart() {

            }

            // onStart and onFailed are empty, so neither callback changes the view.
            @Override
            public void onFailed() {

            }
        });
    }
}
