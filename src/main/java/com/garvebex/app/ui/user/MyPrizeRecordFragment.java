/*
 * Shows the user's prize-draw records as a paged list of time-grouped entries, where each group
 * carries a JSON array of detail records. onCreateView wires the adapter and starts a refresh only
 * when loading has not already completed; otherwise it redraws the rows it kept. getData requests
 * a page of 20, marks a repeated group head on load-more, and hands the groups, with a count of
 * their detail records, to OnXCallBack.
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
import com.garvebex.app.service.bean.user.PrizeRecordDetailModel;
import com.garvebex.app.service.bean.user.PrizeRecordModel;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.PrizeRecordAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

public class MyPrizeRecordFragment extends BaseRecycleViewFragment<PrizeRecordModel> {
    /**
     * Page size sent with the request and passed to OnXCallBack alongside the detail count rather
     * than the group count.
     */
    private final int limit=20;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        mAdapter = new PrizeRecordAdapter(getActivity(), items_list);
        mAdapter.setUserFooter(true);
        mAdapter.setUseLoadMore(true);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty,"暂无抽奖记录");
        if (!getIsLoadCompelte()){
            onStartRefresh();
        }else{
            mAdapter.notifyDataSetChanged();
        }
        return view;
    }
    @Override
    protected void getData(final int type) {
        UserCenterDao.GetPrizeRecord(mPage, limit,new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean object) {
                // A status other than 1 shows the info text, but the data is still parsed and
                // passed on.
                if (object.getStatus()!=1){
                    XApplication.ShowToast(getActivity(),object.getInfo());
                }
                List<PrizeRecordModel> list= JSON.parseArray(object.getData(),PrizeRecordModel.class);
                // on load-more, hide the head of the first new group if its time matches the last shown one
                if (type==2){
                    if (list!=null&&list.size()>0&&mAdapter.getData().get(mAdapter.getData().size()-1).getTime().equals(list.get(0).getTime())){
                        list.get(0).setHideHead(true);
                    }
                }
                // paging counts the detail records, not the groups
                int num=0;
                if (list!=null&&list.size()>0) {
                    for (PrizeRecordModel model : list) {
                        // Each group's record string is parsed here only to count its entries; the
                        // groups passed on still hold the raw string.
                        List<PrizeRecordDetailModel> detail = JSON.parseArray(model.getRecord(), PrizeRecordDetailModel.class);
                        num = num + detail.size();
                    }
                }
                OnXCallBack(type, list, num, limit);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }
}
