/*
 * Abstract activity that shows a paged list in a RecyclerView, with pull to refresh and loading
 * more on scroll. The subclass's getAdapter fills adapter. Its getData loads the page given by
 * page and passes the result to addData. addData replaces the list on page 1, appends on later
 * pages, and marks the end when fewer than 10 items arrive. Pulling to refresh resets page to 1,
 * and scrolling to the last item increments it.
 */
package com.garvebex.app.base.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.garvebex.app.R;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.xbase.LoadingState;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 当中使用RecerView
 * @param <T>
 */
public abstract class BaseRecyclerViewActivity<T> extends BasePullToRefreshActivity {
	@InjectView(R.id.mRecycler)
	ObservableRecyclerView recyclerView;
	@InjectView(R.id.mSwipFresh)
	SwipeRefreshLayout mSwipFresh;
	@InjectView(R.id.layout_nodata)
	LinearLayout nodataView;
	@InjectView(R.id.nodata_text)
	TextView noDataTextView;
	/**
	 * The page number starts at 1; a refresh sets it back to 1 and each load-more adds 1.
	 */
	protected  int page=1;

	protected LoadMoreRecyclerViewAdapter<T> adapter;
	protected List<T> items_list=new ArrayList<T>();


	public ObservableRecyclerView getRecyclerView() {
		return recyclerView;
	}

	@Override
	protected  void onCreate(Bundle savedInstanceState)
	{
		setUseSwipe(false);
		super.onCreate( savedInstanceState);
		initView();
		setRecycler();
	}

	public void setRecyclerView(ObservableRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_base_recyclerview;
	}

	public abstract void  initView();
	private void  setRecycler(){
		// getAdapter must assign adapter here; it is used right away by setAdapter and by both
		// listeners.
		getAdapter();
		LinearLayoutManager mLayoutManager=new LinearLayoutManager(mActivity);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setAdapter(adapter);
		mSwipFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting the state to normal lets load-more work again after an earlier page
				// reached the end.
				adapter.setFinalState(LoadingState.normal);
				page=1;
				getData();
				// The spinner is hidden as soon as getData returns, not when its data arrives.
				mSwipFresh.setRefreshing(false);
			}

		});
		if(recyclerView!=null){
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// Load-more runs only when the adapter allows it and is not loading, in error
					// or already at the end.
					if (adapter.getLoadmore()) {
						// 如果正在加载或者已经到了最后也不需要加载
						if (adapter.getState() == LoadingState.loading
								|| adapter.getState() == LoadingState.error
								|| adapter.getState() == LoadingState.end) {
							return;
						}
						if(dy > 0) {
							int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
							int totalItemCount = adapter.getItemCount();
							// With 20 items, a last visible position of 19 passes 19 >= 19 and
							// loads the next page; the count check keeps an empty list from
							// triggering.
							if (lastVisibleItem >= totalItemCount - 1 && totalItemCount > 0) {
								onLoadMore();
							}
						}
					}

				}

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);
				}
			});
		}

		getData();
	}
	private void onLoadMore() {
		page++;
		getData();
	}
	protected abstract void  getAdapter();
	public  abstract  void getData();
	public  void  addData(List<T> data){
		// On page 1 the old items are cleared first, so a refresh replaces the list instead of
		// adding to it.
		if(page==1)
			adapter.getData().clear();
		if(data!=null&&data.size()>0){
			adapter.addList(data);
			nodataView.setVisibility(View.GONE);
			// A page of fewer than 10 items, such as 7, is taken as the last one.
			if(data.size()<10){
				adapter.setState(LoadingState.end);
			}
		}
		else {
			// A null or empty page also ends loading; the empty view appears only if the adapter
			// holds nothing at all.
			adapter.setState(LoadingState.end);
			if(adapter.getData().size()==0){
				nodataView.setVisibility(View.VISIBLE);
			}else
				nodataView.setVisibility(View.GONE);
		}
	}
	public  void setNoDataText(String msg){
		if(noDataTextView!=null)
			noDataTextView.setText(msg);
	}
	public void  freshNodata(){
		// The empty view is recomputed from the adapter's contents alone, for use after items
		// change outside addData.
		if(adapter.getData().size()==0){
			nodataView.setVisibility(View.VISIBLE);
		}else{
            nodataView.setVisibility(View.GONE);
        }
	}
}
