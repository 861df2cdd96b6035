/*
 * Fragment that lists BargainHelpsRecordBean rows for one id taken from the "param" argument.
 * onCreateView builds the base list view, reads the id and then runs initData. initData attaches a
 * BargainHelpsRecordAdapter over the shared items_list and starts a refresh when that list is
 * empty. getData(type) fetches the records for the id through MsgDetailDao and passes the parsed
 * rows to OnCallBack together with the same type.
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
import com.garvebex.app.service.bean.user.BargainHelpsRecordBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.BargainHelpsRecordAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.widget.DividerItemDecoration;

import java.util.List;

/**
 * 帮砍记录
 */
public class BargainHelpsRecordFragment extends BaseRecycleViewFragment<BargainHelpsRecordBean> {
    protected View rootView;
    private String id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, null, savedInstanceState);
        // The fragment must be created with an arguments bundle; without one this throws
        // NullPointerException, and a bundle with no "param" key leaves id null for the request.
        id = getArguments().getString("param");
        initData();
        return rootView;
    }


    private void initData() {
        setEmptyView(R.drawable.ic_search_result_empty, "暂无帮砍记录");
        mAdapter = new BargainHelpsRecordAdapter(getActivity(), items_list);
        mAdapter.setData(items_list);
        getListView().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.list_divider)));
        getListView().setAdapter(mAdapter);

        // The refresh starts only when the adapter's list exists and is empty.
        if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
            onStartRefresh();
        }
    }

    @Override
    protected void getData(int type) {
        MsgDetailDao.BargainHelpsRecord(id, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean data) {
                // Status 1 means the data can be parsed; any other status shows the server's info
                // text as a toast and never calls OnCallBack.
                if (data.getStatus() == 1) {
                    List<BargainHelpsRecordBean> ls = JSON.parseArray(data.getData(),
                            BargainHelpsRecordBean.class);
                    OnCallBack(type,ls);
                } else {
                    XApplication.ShowToast(getActivity(),data.getInfo());
                }
            }

            // Neither onStart nor onFailed does anything in this fragment.
            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }
        });
    }
}
