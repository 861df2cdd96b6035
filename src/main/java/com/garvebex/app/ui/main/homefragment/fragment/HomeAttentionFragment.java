/*
 * Shows a paged list of followed-news items inside the home screen's parent fragment. Each page is
 * loaded through a lazily built ShowOrderDao, and the result goes to the base list fragment
 * through OnStart, OnCallBack or netWorkErr. On the first successful first-page load it compares
 * the newest item's id with the id saved in preferences, to tell the parent whether to show a
 * new-message marker. It then saves the newest id.
 */
package com.garvebex.app.ui.main.homefragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.FollowNewsModel;
import com.garvebex.app.service.dao.ShowOrderDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.adapter.FollowNewsAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.main.homefragment.HomeFragment;

import java.util.List;

public class HomeAttentionFragment extends BaseRecycleViewFragment {

    private HomeFragment homeFragment;

    private ShowOrderDao dao;

    /**
     * Builds the dao with a null argument on first use and reuses that instance for every later
     * page request.
     */
    public ShowOrderDao getDao() {
        if (dao == null) {
            dao = new ShowOrderDao(null);
        }
        return dao;
    }

    public HomeAttentionFragment() {
        // Required empty public constructor
        layout_res = R.layout.follow_news;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the fragment to be a child of HomeFragment; any other parent throws
        // ClassCastException here.
        homeFragment = (HomeFragment) getParentFragment();
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关动态");
        // The adapter is created only once, so a repeated onCreate keeps the same list and click
        // listener.
        if (mAdapter == null) {
            mAdapter = new FollowNewsAdapter(getActivity(), items_list);
            mAdapter.setData(items_list);
            mAdapter.setOnItemClickListener(this);
        }
        getListView().setAdapter(mAdapter);
        // Refreshes only when the bound list is empty, so coming back to a filled list does not
        // reload it.
        if (mAdapter.getData() != null && mAdapter.getData().size() == 0) {
            onStartRefresh();
        }

    }


    /**
     * Limits the new-message check to the first successful first-page load of this fragment
     * instance.
     */
    private boolean firstTime = true;

    @Override
    protected void getData(final int type) {
        // The base class's current page is pushed to the dao before every request, so refresh and
        // load-more fetch the right page.
        getDao().setPage(mPage);
        getDao().getFollowNews(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean result) {
                List<FollowNewsModel> data = JSON.parseArray(result.getData(), FollowNewsModel.class);

                if (mPage == 1 && data != null && data.size() > 0) {
                    if (firstTime) {
                        // Equal ids mean nothing new: with a stored id of "10" and a newest id of
                        // "12", showMags(true) is called.
                        Boolean showMsg = SharePrefUtility.getFollowNewsId().equals(data.get(0).getId());
                        homeFragment.showMags(!showMsg);
                        firstTime = false;
                    }
                    // Saved on every first-page load, so the stored id tracks the latest newest
                    // item even after the check has run.
                    SharePrefUtility.setFollowNewsId(data.get(0).getId());
                }
                OnCallBack(type, data);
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
