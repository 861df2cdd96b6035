/*
 * Shows a paged list of message cards, with a floating button that scrolls back to the top.
 * getData, overriding the base list fragment, requests one page filtered by isHaitao and hands the
 * reply to OnStart, OnCallBack or netWorkErr. isHaitao is kept both in a field and in the
 * arguments bundle and read back when the view is built. Tapping a card marks it read and always
 * opens MsgDetailActivity with the whole bean.
 */
package com.garvebex.app.fragment;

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
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.lib.MyAsyncTask;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.main.homefragment.HomeFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.melnykov.fab.FloatingActionButton;

import java.util.Iterator;

public class HomeOriginalFragment extends BaseRecycleViewFragment<MsgDetailBean> implements ObservableScrollViewCallbacks{

	private static final String TAG = "HomeOriginalFragment";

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

	HomeFragment homeFragment;
	@InjectView(R.id.fab)
	FloatingActionButton buttonTop;


	public static HomeOriginalFragment newInstance(int isHaitao, HomeFragment homeFragment) {
		HomeOriginalFragment fragment = new HomeOriginalFragment();
		fragment.setHomeFragment(homeFragment);
		fragment.setIsHaitao(isHaitao);
		// isHaitao is also stored under the key "isHaitao" so onCreateView can read it back from
		// the arguments.
		Bundle args = new Bundle();
		args.putInt("isHaitao", isHaitao);
		fragment.setArguments(args);

		return fragment;
	}

	private int isHaitao ;
	private void setIsHaitao(int isHaitao) {
		this.isHaitao = isHaitao;
	}
	private void setHomeFragment(HomeFragment homeFragment) {
		this.homeFragment = homeFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			// The arguments value wins, and the field value is the default when the key is
			// missing.
			isHaitao = getArguments().getInt("isHaitao", isHaitao);
		}
		View view = super.onCreateView(inflater, null, savedInstanceState);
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
		mAdapter = new MainCardAdapter(this, items_list);
		mAdapter.setOnItemClickListener(this);
		mAdapter.setData(items_list);
		((MainCardAdapter) mAdapter).setSearch(true);
		getListView().setAdapter(mAdapter);
		setEmptyView(R.drawable.ic_search_result_empty,
				R.string.empty_shop_result);
		// The adapter wraps the inherited items_list, so when loading has already completed the
		// existing items are redrawn rather than fetched again.
		if (!getIsLoadCompelte()){
			onStartRefresh();
		}else
			mAdapter.notifyDataSetChanged();

		return view;
	}
	
	@Override
	protected void getData(final int type) {
		// The page is set on the DAO before the request; isHaitao goes with the request where
		// HomeChoiceFragment sends old_article.
		getMainDao().setPage(mPage);
		getMainDao().getOriginalResult(
				new RestHttpUtils.RestHttpHandler<LinkListJson>() {
					@Override
					public void onStart() {
						OnStart(type);
					}

					@Override
					public void onSuccess(LinkListJson result) {

						// A missing data or link list still reaches OnCallBack, as null.
						if (result.getData() !=null && result
								.getData().getLinklist() != null){
							OnCallBack(type, result
									.getData().getLinklist());
						}else {
							OnCallBack(type, null);
						}
					}

					@Override
					public void onFailed() {
						netWorkErr();
					}

				},isHaitao);
	}
	/**
	 * Item点击转到详情页
	 */
	@Override
	public void OnItemClick(int position) {
		// Any exception, such as a position outside the adapter's data, is only printed, so a bad
		// tap opens nothing; otherwise the card is marked read and redrawn before the detail
		// screen opens.
		try {
			Bundle data = new Bundle();

			MsgDetailBean bean = mAdapter.getData().get(position);
			MainCardAdapter adapter = ((MainCardAdapter) mAdapter);
			adapter.setIsRead(bean.getId());
			adapter.notifyDataSetChanged();
			data.putSerializable("bean",
					mAdapter.getData().get(position));
			IntentUtil.start_activity(getActivity(),
					MsgDetailActivity.class, data);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private boolean ShowActionbar = true;
	@Override
	public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
		// Same 100dp rule as the choice list: below the value hides the button, above it shows
		// only while ShowActionbar is true, and exactly at it nothing changes.
		if(scrollY<Utility.dip2px(getActivity(),100)){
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
		// An up gesture hides the button and blocks showing it until a down gesture sets
		// ShowActionbar again.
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
	 * Same filter as in HomeChoiceFragment: for type 2 each incoming item whose id is already in
	 * the adapter is removed before OnCallBack gets the list.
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
			// Logs the size of the list after filtering.
			Log.d(TAG, "onPostExecute: ========="+result.getData().getLinklist().size());
			OnCallBack(type, result
					.getData().getLinklist());
		}

		@Override
		protected LinkListJson doInBackground(Void... params) {
			Iterator<MsgDetailBean> iterator = content.getData()
					.getLinklist().iterator();

			while (iterator.hasNext()) {
				MsgDetailBean entity = iterator.next();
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
