/*
 * Shows a paged list of topics for one category code, fetched through SingleDao and drawn by a
 * TopicAdapter in the base class's recycler view. The code is put into the fragment arguments by
 * the one-argument constructor and read back in onCreate, so the platform restores it when it
 * re-creates the fragment. Loading starts only when the page becomes visible and has not finished
 * loading. The request callbacks in getData report back to the base class through OnStart,
 * OnCallBack and netWorkErr.
 */
package com.garvebex.app.ui.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.TopicBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.home.topic.TopicAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

public class TopicListFragment extends BaseRecycleViewFragment<TopicBean> {

    private SingleDao dao;
    /**
     * Category used when no argument is given, as with the no-argument constructor.
     */
    private int cateType = 2;
    /**
     * Builds the DAO on first use and reuses it, so the page number set on it stays with this
     * fragment.
     */
    private SingleDao getDao() {
        if (this.dao == null) {
            this.dao = new SingleDao(getActivity());
        }
        return this.dao;
    }


    public TopicListFragment() {

    }
    @SuppressLint("ValidFragment")
    public TopicListFragment(int catetype){
        this.cateType=catetype;
        Bundle args=new Bundle();
        args.putInt("cateType",catetype);
        setArguments(args);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // The current value is the fallback, so a missing key keeps 2 or whatever the
            // constructor set.
            cateType=getArguments().getInt("cateType",cateType);
        }
        mAdapter = new TopicAdapter(getActivity(), items_list);
        mAdapter.setUserFooter(true);
        mAdapter.setUseLoadMore(true);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        this.setEmptyView(R.drawable.ic_search_result_empty, "暂无相关专题");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // A page that has not finished loading starts a refresh; one that has only redraws the
            // items it holds.
            if(!getIsLoadCompelte()){
                onStartRefresh();
            }else{
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void getData(final int type) {
        // The page is set before the request, so the DAO asks for the base class's current mPage.
        getDao().setPage(mPage);
        getDao().getTopicByType(cateType, new RestHttpUtils.RestHttpHandler<FastBean>() {

            @Override
            public void onSuccess(FastBean model) {
                // Any other status is dropped without calling OnCallBack, so the base class gets
                // no items for that request.
                if (model.getStatus() == 1) {
                    List<TopicBean> topicBeenList = JSON.parseArray(model.getData(), TopicBean.class);
                    OnCallBack(type, topicBeenList);
                }
            }

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });


    }
}
