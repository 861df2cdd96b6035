/*
 * Shows the user's footprint events in a paged list and loads its header first. onCreateView wires
 * the adapter; if no banner is held it requests the header info through getBanner, and otherwise
 * it refreshes only when loading had finished with no rows. getBanner installs the header view and
 * banner data and then calls onStartRefresh, so the events load only after the header step.
 * getData flattens each page of footprint groups into one event list before handing it to the base
 * class.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.FootPrintEventModel;
import com.garvebex.app.service.bean.user.FootPrintModel;
import com.garvebex.app.service.bean.user.FootprintBannerModel;
import com.garvebex.app.service.bean.user.FootprintInfoModel;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.MyFootprintAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.widget.LoadStatus;

import java.util.ArrayList;
import java.util.List;

public class MyFootprintFragment extends BaseRecycleViewFragment<FootPrintEventModel> {
    private List<FootprintBannerModel> banner_list;
    /**
     * Page size sent with each request and passed on to OnXCallBack together with the event count.
     */
    private final int limit=10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        // The list background and the adapter footer use the same opaque ARGB colour.
        getListView().setBackgroundColor(0xfff7f7f7);
        mAdapter = new MyFootprintAdapter(this, items_list);
        mAdapter.setUserFooter(true);
        mAdapter.setUseLoadMore(true);

        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setFootBgColor(0xfff7f7f7);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty,"暂无数据");
        // banner_list is set only when the info holds at least one best-share entry, so an empty
        // or failed header load leaves it null and the header is fetched again each time the view
        // is created.
        if (banner_list==null){
            getBanner();
        }else{
            if (getIsLoadCompelte()){
                List<FootPrintEventModel> datas=mAdapter.getData();
                if (datas!=null&&datas.size()==0){
                    onStartRefresh();
                }
            }
        }
        return view;
    }
    @Override
    protected void getData(final int type) {
        UserCenterDao.GetFootprintEvent(mPage, limit,new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean object) {
                if (object.getStatus()!=1){
                    XApplication.ShowToast(getActivity(),object.getInfo());
                }
                List<FootPrintModel> list= JSON.parseArray(object.getData(),FootPrintModel.class);
                List<FootPrintEventModel> event_list=new ArrayList<>();
                if (list!=null&&list.size()>0){
                    // Each group adds all of its events in order; for example, groups with 3 and 2
                    // events give a list of 5, counted against the limit of 10.
                    for (FootPrintModel model:list){
                        event_list.addAll(model.getEvent());
                    }
                }
                // on load-more, hide the time of the first new event if it matches the last shown one
                if (type==2){
                    if (event_list!=null&&event_list.size()>0&&mAdapter.getData().get(mAdapter.getData().size()-1).getCreatetime().equals(event_list.get(0).getCreatetime())){
                        event_list.get(0).setHideTime(true);
                    }
                }
                // A type 1 result with no events is handled here instead of by OnXCallBack: the
                // adapter is emptied, its footer state is set to TheEnd, and the loading view is
                // marked done.
                if (type==1&&event_list.size()==0){
                    mAdapter.setData(event_list);
                    mAdapter.setState(LoadStatus.TheEnd);
                    mAdapter.notifyDataSetChanged();
                    mViewLoading.onDone();
                    onLoad();
                }else{
                    OnXCallBack(type, event_list, event_list.size(), limit);
                }

            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }
    /**
     * Loads the header info. Every path except a response after detach ends in onStartRefresh, so
     * events load only after the header is set.
     */
    private void getBanner(){
        UserCenterDao.GetFootprintInfo(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FastBean object) {
                if (getActivity()==null){
                    return;
                }
                if (object.getStatus()==1){
                    FootprintInfoModel footprintInfoModel= new Gson().fromJson(object.getData(),FootprintInfoModel.class);
                    ((MyFootprintAdapter) mAdapter).setInfo(footprintInfoModel);
                    if (footprintInfoModel.getBestShare().size()>0){
                        banner_list=footprintInfoModel.getBestShare();
                        View headView = getActivity().getLayoutInflater().inflate(R.layout.footprint_head_view, null, false);
                        mAdapter.setHeadView(headView);
                        mAdapter.useHeader();
                        ((MyFootprintAdapter)mAdapter).setList_bannner(footprintInfoModel.getBestShare());
                        mAdapter.notifyDataSetChanged();
                    }else{
                        View headView = getActivity().getLayoutInflater().inflate(R.layout.footprint_head_view, null, false);
                        mAdapter.setHeadView(headView);
                        mAdapter.useHeader();
                        ((MyFootprintAdapter)mAdapter).setList_bannner(new ArrayList<FootprintBannerModel>());
                        mAdapter.notifyDataSetChanged();
                    }
                }else{
                    XApplication.ShowToast(getActivity(),object.getInfo());
                }

                // This runs after both the success branch and the non-1 status branch, so the
                // events load even when the header info was refused.
                onStartRefresh();

            }

            @Override
            public void onFailed() {
                if (getActivity()==null){
                    return;
                }
                // On failure the head view gets an empty banner list and the event load still
                // starts.
                View headView = getActivity().getLayoutInflater().inflate(R.layout.footprint_head_view, null, false);
                mAdapter.setHeadView(headView);
                ((MyFootprintAdapter)mAdapter).setList_bannner(new ArrayList<FootprintBannerModel>());
                mAdapter.notifyDataSetChanged();
                onStartRefresh();
            }
        });
    }

    @Override
    public void onReload() {
        // Mirrors the check in onCreateView, except that it does not require getIsLoadCompelte
        // before refreshing an empty list.
        if (banner_list==null){
            getBanner();
        }else{
            List<FootPrintEventModel> datas=mAdapter.getData();
            if (datas!=null&&datas.size()==0){
                onStartRefresh();
            }
        }

    }
}
