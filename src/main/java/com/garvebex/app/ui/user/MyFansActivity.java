/*
 * Shows the user's fans in a vertical list. onCreate binds the recycler and adapter, then getData
 * fetches the fans and switches the load view between the loading, done, empty and failed states;
 * onReload repeats the fetch.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.MyFans;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.MyFansAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFansActivity extends BasePullToRefreshActivity{
    private List<MyFans> list = new ArrayList<>();
    protected RecyclerView myRecycler;
    private MyFansAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        setActionBar("粉丝");
        // Sets the image and text the load view shows when onEmpty is called.
        getView_load().setRes(R.drawable.ic_search_result_empty,"你还没有粉丝哦");
        getData();
    }

    private void initView() {
        myRecycler = (RecyclerView) findViewById(R.id.my_recycler);
        myRecycler.setLayoutManager(new LinearLayoutManager(MyFansActivity.this));
        adapter = new MyFansAdapter(xContext,list);
        myRecycler.setAdapter(adapter);
    }

    public void getData(){
        UserCenterDao.getFans(new RestHttpUtils.RestHttpHandler<FastBean>(){
            @Override
            public void onStart() {
                getView_load().onLoad();
            }

            @Override
            public void onSuccess(FastBean fBean) {
                if(fBean.getStatus()==1){
                    // The parsed array replaces the list field; a null or empty result shows the
                    // empty state and leaves the adapter as it was.
                    list = JSON.parseArray(fBean.getData(),MyFans.class);

                    if(list!=null&&list.size()>0){
                        getView_load().onDone();
                        adapter.resetData(list);
                    } else {
                        getView_load().onEmpty();
                    }

                } else {
                    // A status other than 1 only shows the server's message, and the load view is
                    // not updated on this path.
                    XApplication.ShowToast(xContext,fBean.getInfo());
                }
            }

            @Override
            public void onFailed() {
                getView_load().onFaied();
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        // Repeats the same request after the base class's reload handling.
        getData();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.my_follows;
    }



}
