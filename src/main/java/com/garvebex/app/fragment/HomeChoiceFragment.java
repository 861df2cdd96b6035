/*
 * Shows a paged list of message items, with a floating button that scrolls back to the top.
 * getData, overriding the base list fragment, asks the DAO for one page and hands the reply back
 * through OnStart, OnCallBack and netWorkErr. Each reply may carry an old_artice value that is
 * stored and sent with the next request. Tapping an item marks it read and opens one of four
 * detail screens chosen by the item's state.
 */
package com.garvebex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.base.Present;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.lib.MyAsyncTask;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.HomeChoiceAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.main.homefragment.HomeFragment;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;
import com.garvebex.app.ui.msgdetail.PresentDeatailActivity;
import com.melnykov.fab.FloatingActionButton;

import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;

public class HomeChoiceFragment extends BaseRecycleViewFragment<MsgDetailBean> implements
		ObservableScrollViewCallbacks {

	private static final String TAG = "HomeChoiceFragment";

	private SingleDao singleDao = new SingleDao(getActivity());

	/**
	 * Builds a new DAO only when the field is null; otherwise the instance created with the
	 * fragment is reused for every request.
	 */
	public SingleDao getMainDao() {
		if (null == singleDao)
			singleDao = new SingleDao(getActivity());
		return singleDao;
	}


	/**
	 * Holds old_artice from the last reply that had one and is sent with the next choice request;
	 * it starts empty and keeps its value when a reply lacks it.
	 */
	private String old_article = "";
	@InjectView(R.id.fab)
	FloatingActionButton buttonTop;

	HomeFragment homeFragment;

	public static HomeChoiceFragment newInstance(HomeFragment homeFragment) {
		HomeChoiceFragment fragment = new HomeChoiceFragment();
		fragment.setHomeFragment(homeFragment);
		return fragment;
	}

	private void setHomeFragment(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	private int isHaitao;

	public static HomeChoiceFragment newInstance(int isHaitao) {
		HomeChoiceFragment fragment = new HomeChoiceFragment();
		fragment.setIsHaitao(isHaitao);
		return fragment;
	}

	private void setIsHaitao(int isHaitao) {
		this.isHaitao = isHaitao;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, null, savedInstanceState);
		// Scroll events go to this fragment so onScrollChanged and onUpOrCancelMotionEvent can
		// show or hide buttonTop.
		getListView().setScrollViewCallbacks(this);
		buttonTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getListView() != null) {
					getListView().smoothScrollToPosition(0);
				}
				buttonTop.hide(true);
			}
		});
		mAdapter = new HomeChoiceAdapter(this, items_list);
		mAdapter.setOnItemClickListener(this);
		mAdapter.setData(items_list);
		((HomeChoiceAdapter) mAdapter).setSearch(true);
		getListView().setAdapter(mAdapter);

		getListView().setNestedScrollingEnabled(false);
		setEmptyView(R.drawable.ic_search_result_empty,
				R.string.empty_shop_result);
		// The adapter wraps the inherited items_list, so when loading has already completed the
		// existing items are redrawn instead of being fetched again.
		if (!getIsLoadCompelte()) {
			onStartRefresh();

		}else {
			mAdapter.notifyDataSetChanged();
		}
		return view;
	}

	@Override
	protected void getData(final int type) {
		Log.d(TAG, "getData: ======开始查找数据=====");
		// The page must be set on the DAO before the request, because the request call takes only
		// the handler and old_article.
		getMainDao().setPage(mPage);
		getMainDao().getChoiceResult(
				new RestHttpUtils.RestHttpHandler<LinkListJson>() {
					@Override
					public void onStart() {
						OnStart(type);
					}

					@Override
					public void onSuccess(LinkListJson result) {
						if (result.getData() !=null && result
								.getData().getOld_artice() != null)
							HomeChoiceFragment.this.old_article = result
									.getData().getOld_artice();

						if (result.getData() !=null && result.getData().getLinklist() != null){
							OnCallBack(type, result
								.getData().getLinklist());
						}else {
							// A reply with no data or no link list still reaches OnCallBack, with
							// null, instead of being dropped.
							OnCallBack(type, null);
						}
					}

					@Override
					public void onFailed() {
						netWorkErr();
					}

				},old_article);
	}

	/**
	 * Item点击转到详情页
	 */
	@Override
	public void OnItemClick(int position) {
		Bundle data = new Bundle();
		MsgDetailBean bean = (MsgDetailBean) mAdapter.getData()
				.get(position);
		HomeChoiceAdapter adapter = ((HomeChoiceAdapter) mAdapter);
		// The item is marked read before navigating, and the notifyDataSetChanged at the end
		// redraws it for every state, including states that open no screen.
		adapter.setIsRead(bean.getId(),position);
		// State picks the screen: 0 passes the whole bean, 1 only its id, 2 a Present built from
		// main_id, changetype, title, copper and contribution, 3 main_id and changetype as extras;
		// any other state opens nothing.
		if (bean.getState() == 0) {
			data.putSerializable("bean",
					(MsgDetailBean) mAdapter.getData().get(position));
			IntentUtil.start_activity(getActivity(),
					MsgDetailActivity.class, data);
		}else if(bean.getState() == 1){
			IntentUtil.start_activity(getActivity(),
					OrderShowDetailActivity.class, new BasicNameValuePair(
					"id", bean.getId()));
		}else if(bean.getState() == 2){
			Present model = new Present();
			model.setId(bean.getMain_id());
			model.setChangetype(bean.getChangetype());
			model.setTitle(bean.getTitle());
			model.setCopper(bean.getCopper());
			model.setContribution(bean.getContribution());
			data.putSerializable("model",model);
			IntentUtil.start_activity(getActivity(),
					PresentDeatailActivity.class,data);
		}else if(bean.getState()==3){
			Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
			intent.putExtra("id",bean.getMain_id());
			intent.putExtra("exchange_type",bean.getChangetype());
			startActivity(intent);
		}
		adapter.notifyDataSetChanged();
	}

	private boolean ShowActionbar = true;
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// Both bounds come from Utility.dip2px with 100; if that gives 200, scrollY 150 hides the
		// button, 250 shows it unless ShowActionbar is false, and exactly 200 changes nothing.
		if(scrollY<Utility.dip2px(appContext,100)){
			buttonTop.hide(true);
		}else if(ShowActionbar&&scrollY>Utility.dip2px(getActivity(),100)){
			buttonTop.show(true);
			buttonTop.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDownMotionEvent() {

	}

	@Override
	public void onUpOrCancelMotionEvent(ScrollState scrollState) {
		// ShowActionbar records the last finished gesture: up hides the button and clears the
		// flag, down sets it and shows the button, and the flag also gates the show branch of
		// onScrollChanged.
		if(scrollState== ScrollState.UP){
			if(ShowActionbar){
				ShowActionbar = false;
				buttonTop.hide(true);
			}
		}else if(scrollState==ScrollState.DOWN&&!ShowActionbar){
			ShowActionbar = true;
			buttonTop.setVisibility(View.VISIBLE);
			buttonTop.show(true);
		}
	}


	private replaceJsonTask jsontask;

	/**
	 * Filters a received link list in doInBackground and delivers it in onPostExecute through
	 * OnCallBack with the stored type; content and type must be set before it runs.
	 */
	class replaceJsonTask extends MyAsyncTask<Void, Void, LinkListJson> {
		LinkListJson content;

		public void setContent(LinkListJson content) {
			this.content = content;
		}

		private int type;

		public void setType(int type) {
			this.type = type;
		}

		@Override
		protected void onPostExecute(LinkListJson result) {
			OnCallBack(type, result
					.getData().getLinklist());
		}

		@Override
		protected LinkListJson doInBackground(Void... params) {
			Iterator<MsgDetailBean> iterator = content.getData()
					.getLinklist().iterator();

			while (iterator.hasNext()) {
				MsgDetailBean entity = iterator.next();
				// Entries are dropped only for type 2: each incoming item whose id equals an id
				// already in the adapter is removed, e.g. incoming A, B, C against adapter A, C
				// leaves only B.
				if (type == 2) {
					for (MsgDetailBean bean : mAdapter
							.getData()) {
						if (entity.getId().equals(bean.getId())) {
							AppLogger.e("remove " + entity.getTitle());
							iterator.remove();
						}
					}
				}

			}

			return content;
		}
	}

}
