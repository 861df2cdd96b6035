/*
 * Lists the topics of one category as a tab page, fetching page by page through a lazily created
 * SingleDao. The category id is given to the constructor and also saved in the arguments. onCreate
 * restores it from there, so a copy rebuilt through the empty constructor still loads the same
 * category. Loading waits until the page is visible, and later visits only redraw the rows.
 */
package com.garvebex.app.ui.main.homefragment.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.TopicBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.home.topic.TopicMoreAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

public class TopicFragment extends BaseRecycleViewFragment<TopicBean>{

    /**
     * Category used when neither the constructor nor the arguments supply one.
     */
    private int cateType = 2;

    private SingleDao dao;

    /**
     * Creates the dao with the current activity on first request and reuses it afterwards.
     */
    private SingleDao getDao(){
        if (dao==null){
            dao=new SingleDao(getActivity());
        }
        return dao;
    }

    public TopicFragment() {
    }

    /**
     * The category is fixed at construction, kept in the arguments for a recreated fragment, and
     * read by getData for each page request.
     */
    public TopicFragment(int cateType) {
        super();
        this.cateType = cateType;
        Bundle args = new Bundle();
        args.putInt("cateType", cateType);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            cateType = getArguments().getInt("cateType", cateType);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关专题");
        mAdapter = new TopicMoreAdapter(getActivity(), items_list);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // First visit triggers the request; once loaded, a visit only redraws the rows.
            if (!getIsLoadCompelte()){
                onStartRefresh();
            }else {
             mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void getData(final int type) {
        // Sets the current page before each call, so load-more asks the dao for the next page of
        // this category.
        getDao().setPage(mPage);
        getDao().getTopicByType(cateType, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onSuccess(FastBean result) {
                // Only status 1 hands the parsed topics to the list; any other status is ignored.
                if (result.getStatus() == 1) {
                    List<TopicBean> data = JSON.parseArray(result.getData(),
                            TopicBean.class);
                    OnCallBack(type, data);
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
