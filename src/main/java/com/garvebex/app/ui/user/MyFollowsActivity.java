/*
 * Shows the people the user follows in a vertical RecyclerView, filled from a single
 * UserCenterDao.getFollows request. onCreate builds the list and adapter before initData sets the
 * title and empty-state view and sends the request, so the adapter exists when the response
 * arrives. The response moves the shared loading view to done, empty or failed, and onReload runs
 * the same request again.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.user.MyFollows;
import com.garvebex.app.service.dao.user.UserCenterDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.MyFollowAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;

import java.util.ArrayList;
import java.util.List;

public class MyFollowsActivity extends BasePullToRefreshActivity {
	private MyFollowAdapter adapter;
	protected RecyclerView myRecycler;
	/**
	 * Each successful parse replaces this list rather than adding to it, and the new list reaches
	 * the adapter through resetData.
	 */
	private List<MyFollows> list = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		setActionBar("关注");
		getView_load().setRes(R.drawable.ic_search_result_empty,"你还没有关注的人哦");
		getData();
	}

	private void initView() {
		myRecycler = (RecyclerView) findViewById(R.id.my_recycler);
		myRecycler.setLayoutManager(new LinearLayoutManager(this));
		adapter = new MyFollowAdapter(xContext, list);
		myRecycler.setAdapter(adapter);
	}

	public void getData()
	{
		UserCenterDao.getFollows(new RestHttpUtils.RestHttpHandler<FastBean>() {

			@Override
			public void onStart() {
				getView_load().onLoad();
			}

			@Override
			public void onSuccess(FastBean object) {
				// A status other than 1 only shows the server's info text and leaves the loading
				// view and rows unchanged.
				if(object.getStatus()==1) {
					list=JSON.parseArray(object.getData(),MyFollows.class);
					// A null or empty array shows the empty view and keeps whatever rows the
					// adapter already had.
					if(list!=null&&list.size()>0) {
						getView_load().onDone();
						adapter.resetData(list);
					}else{
						getView_load().onEmpty();
					}
				}else{
					XApplication.ShowToast(xContext,object.getInfo());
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
		getData();
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.my_follows;
	}
}
