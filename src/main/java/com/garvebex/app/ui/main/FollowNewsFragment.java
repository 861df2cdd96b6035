/*
 * Lists news from followed users inside a MainPageFragment parent. It registers its list at index
 * 1 through the parent's SetListView, or null while there is nothing to show. getData pages
 * through ShowOrderDao.getFollowNews. On page 1 it stores the newest item id in SharePrefUtility,
 * and on the first load it compares that id with the stored one to drive the parent's follow-news
 * dot.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.FollowNewsModel;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.FollowNewsAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

/**
 * 关注用户的动态列表
 */
public class FollowNewsFragment extends BaseRecycleViewFragment implements ObservableScrollViewCallbacks{

    /**
     * Sets layout_res to follow_news for the base class to use.
     */
    public FollowNewsFragment() {
        layout_res=R.layout.follow_news;
    }
    private ShowOrderDao dao;
    public ShowOrderDao getDao() {
        if (dao==null){
            dao=new ShowOrderDao(null);
        }
        return dao;
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is handed to the parent right away. The adapter is built only once, and a
        // refresh starts only when it holds no items.
        setEmptyView(R.drawable.ic_search_result_empty,"暂无相关动态");
        ((MainPageFragment)getParentFragment()).SetListView(1,getListView());
        if (mAdapter==null){
            mAdapter=new FollowNewsAdapter(getActivity(),items_list);
            mAdapter.setData(items_list);
            mAdapter.setOnItemClickListener(this);
        }
        getListView().setAdapter(mAdapter);
        getListView().setScrollViewCallbacks(this);
        if (mAdapter.getData()!=null&&mAdapter.getData().size()==0){
            onStartRefresh();
        }
    }
    private boolean firstTime=true;
    @Override
    protected void getData( final int type) {
        getDao().setPage(mPage);
        getDao().getFollowNews(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean data) {
                List<FollowNewsModel> list= JSON.parseArray(data.getData(),FollowNewsModel.class);
                // Runs only for page 1 with at least one item. Only the first such response sets
                // the dot, shown when the newest id differs from the stored one (stored "A",
                // newest "B" shows it). Every page-1 load then stores the newest id.
                if (mPage==1&&list!=null&&list.size()>0){
                    if (firstTime)
                    {
                        // 最新一条动态的id与本地保存的不同时显示提示点
                        ((MainPageFragment)getParentFragment()).setFollowNewsPoint(!SharePrefUtility.getFollowNewsId().equals(list.get(0).getId()));
                        firstTime=false;
                    }
                    SharePrefUtility.setFollowNewsId(list.get(0).getId());
                }
                // A type 1 load that returns nothing while the adapter is also empty gives the
                // parent null instead of the list; otherwise the list is registered.
                if (type==1&&(list==null||list.size()==0)&&(mAdapter.getData()==null||mAdapter.getData().size()==0)){
                    ((MainPageFragment)getParentFragment()).SetListView(1,null);
                }else {
                    ((MainPageFragment)getParentFragment()).SetListView(1,getListView());
                }
                OnCallBack(type,list);
            }

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onFailed() {
                // Uses the same rule as a successful load, based only on what the adapter already
                // holds.
                netWorkErr();
                if (type==1&&(mAdapter.getData()==null||mAdapter.getData().size()==0)){
                    ((MainPageFragment)getParentFragment()).SetListView(1,null);
                }else {
                    ((MainPageFragment)getParentFragment()).SetListView(1,getListView());
                }
            }
        });
    }
    /**
     * These three callbacks are required by ObservableScrollViewCallbacks and do nothing here.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
}
