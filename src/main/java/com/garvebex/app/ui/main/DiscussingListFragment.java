/*
 * Shows a paged list of DiscussingBean items on top of BaseRecycleViewFragment. onCreate attaches
 * an adapter with a footer and load-more, and starts a refresh unless the base class reports
 * loading complete. getData then fetches each page through SingleDao and hands the parsed items
 * back to the base with the request type.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.DiscussingBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.DiscussingAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

public class DiscussingListFragment extends BaseRecycleViewFragment<DiscussingBean> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter=new DiscussingAdapter(getActivity(),items_list);
        mAdapter.setUserFooter(true);
        mAdapter.setUseLoadMore(true);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
        // When loading is already complete, the kept items_list is redrawn instead of fetched
        // again.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private SingleDao dao;
    private SingleDao getDao(){
        if (dao==null){
            dao=new SingleDao(getActivity());
        }
        return dao;
    }
    /**
     * The page number is copied from mPage before each request. Status 1 parses the data as a
     * DiscussingBean array for OnCallBack. Any other status only shows the server's info text, so
     * OnCallBack is not called for it.
     */
    @Override
    protected void getData(final int type) {
        getDao().setPage(mPage);
        getDao().getDiscussing(new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean data) {
                if (data.getStatus()==1){
                    OnCallBack(type,JSON.parseArray(data.getData(),DiscussingBean.class));
                }else {
                    XApplication.ShowToast(getActivity(),data.getInfo());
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
