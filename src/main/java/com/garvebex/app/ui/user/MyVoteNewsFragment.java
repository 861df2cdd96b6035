/*
 * Shows the user's vote messages as a paged list that loads pages of 10 through GetVoteRecord.
 * onCreateView wires the adapter with footer and load-more, and starts a refresh only if loading
 * has not completed; otherwise it redraws the rows already held. Each response goes to OnCallBack
 * with no count or limit, unlike the other lists here, which use OnXCallBack.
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
import com.garvebex.app.service.bean.user.VoteNewsModel;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.VoteNewsAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

public class MyVoteNewsFragment extends BaseRecycleViewFragment<VoteNewsModel> {
    private final int limit=10;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        mAdapter = new VoteNewsAdapter(getActivity(), items_list);
        mAdapter.setUserFooter(true);
        mAdapter.setUseLoadMore(true);

        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty,"暂无点赞消息");
        if (!getIsLoadCompelte()){
            onStartRefresh();
        }else{
            // The adapter is new on each view creation but is given the existing items_list, so a
            // notify is enough to show the earlier rows.
            mAdapter.notifyDataSetChanged();
        }
        return view;
    }
    @Override
    protected void getData(final int type) {
        UserCenterDao.GetVoteRecord(mPage, limit,new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean object) {
                // A status other than 1 shows the info text, and the data is still parsed and
                // passed on.
                if (object.getStatus()!=1){
                    XApplication.ShowToast(getActivity(),object.getInfo());
                }
                List<VoteNewsModel> list= JSON.parseArray(object.getData(),VoteNewsModel.class);

                OnCallBack(type, list);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }
}
