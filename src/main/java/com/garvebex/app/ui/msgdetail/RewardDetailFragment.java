/*
 * Shows the reward records for one item in the recycler list provided by the base fragment.
 * onCreateView reads the item id ("param") and type ("param2") from the arguments and attaches an
 * adapter over the shared items_list, with footer and load-more off. It then either starts a
 * refresh or redraws the items already loaded. getData requests the records and passes the parsed
 * list to OnCallBack together with the request type it was given.
 */
package com.garvebex.app.ui.msgdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.detail.RewardRecordModel;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.RewardRecordAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

public class RewardDetailFragment extends BaseRecycleViewFragment<RewardRecordModel> {
    private String articleType;
    private String id;

    public RewardDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);

        // The fragment must be created with an arguments bundle holding "param" and "param2";
        // without a bundle, getString is called on null.
        Bundle arg = getArguments();
        articleType = arg.getString("param2");
        id = arg.getString("param");
        mAdapter = new RewardRecordAdapter(getActivity(), items_list);
        mAdapter.setUserFooter(false);
        mAdapter.setUseLoadMore(false);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);

        setEmptyView(R.drawable.ic_search_result_empty, "暂无打赏记录");
        // When the base reports a completed load, the existing items_list is redrawn without a new
        // request.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        return view;

    }

    @Override
    protected void getData(final int type) {
        MsgDetailDao.rewardRecord(id, articleType, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);

            }

            @Override
            public void onSuccess(FastBean json) {
                // A status other than 1 only shows a toast; the data is still parsed as a
                // RewardRecordModel array and handed to OnCallBack.
                if (json.getStatus()!=1){
                    XApplication.ShowToast(getActivity(),json.getInfo());
                }
                List<RewardRecordModel> list = (List<RewardRecordModel>) JSON.parseArray(json.getData(),RewardRecordModel.class);

                OnCallBack(type, list);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });


    }
}
