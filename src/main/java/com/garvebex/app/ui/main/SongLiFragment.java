/*
 * Lists GiftGivingBean items in a recycler view, fetching pages from SingleDao.getGiftGiving and
 * handing each parsed page to the base class's OnCallBack.
 */
package com.garvebex.app.ui.main;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.GiftGivingBean;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.SongLiAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;

import java.util.List;

/**
 * 送礼花样碎片
 *
 */
public class SongLiFragment extends BaseRecycleViewFragment<GiftGivingBean> {

	private SingleDao dao;

	private SingleDao getDao() {
		if (dao == null) {
			dao = new SingleDao(getActivity());
		}
		return dao;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new SongLiAdapter(getActivity(), items_list);
		// The adapter shows a footer and supports load-more, with items_list as its shared backing
		// list.
		mAdapter.setUserFooter(true);
		mAdapter.setUseLoadMore(true);
		mAdapter.setData(items_list);
		mAdapter.setOnItemClickListener(this);
		getListView().setAdapter(mAdapter);
		setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
		// A fresh fragment starts a refresh; one whose data was already loaded only redraws the
		// existing items.
		if (!getIsLoadCompelte()) {
			onStartRefresh();
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void getData(final int type) {
		// The page number is copied into the dao before each request, so the request uses the base
		// class's current mPage.
		getDao().setPage(mPage);
		getDao().getGiftGiving(new RestHttpUtils.RestHttpHandler<FastBean>() {
			@Override
			public void onStart() {
				OnStart(type);
			}

			@Override
			public void onSuccess(FastBean bean) {
				// On status 1 the data array is parsed and passed with the load type to
				// OnCallBack; otherwise the server's info text is shown as a toast.
				if (bean.getStatus() == 1) {
					List<GiftGivingBean> list = JSON.parseArray(
							bean.getData(), GiftGivingBean.class);
					OnCallBack(type, list);
				} else {
					XApplication.ShowToast(getActivity(), bean.getInfo());
				}
			}

			@Override
			public void onFailed() {
				netWorkErr();
			}
		});
	}

}
