/*
 * Loads pages of WholeNetListResult.DataBean from a remote endpoint into the recycler list of
 * BaseRecycleViewFragment, with a floating button that scrolls back to the top. Each request sends
 * only the page number; a reply reaches OnCallBack only when it parses, has status 1 and carries
 * data, and every other path ends in netWorkErr. A click marks the entry read and opens
 * WholeNetDetailActivity with its itemid. The button follows both the scroll offset and the
 * direction of the last gesture, which is kept in ShowActionbar. The two factories set either
 * homeFragment or isHaitao, and neither value is stored in the arguments bundle.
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
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.activity.WholeNetDetailActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.WholeNetListResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.adapter.WholeNetAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.main.homefragment.HomeFragment;
import com.melnykov.fab.FloatingActionButton;
import com.vise.log.ViseLog;

/**
 * 全网优惠
 */
public class WholeNetPreferentFragment extends BaseRecycleViewFragment<WholeNetListResult.DataBean> implements ObservableScrollViewCallbacks {
    private static final String TAG = "WholeNetPreferent";
    @InjectView(R.id.fab)
    FloatingActionButton buttonTop;
    /**
     * Built together with the fragment object, so the field is non-null from the start and
     * getMainDao returns this instance rather than making a new one.
     */
    private SingleDao singleDao = new SingleDao(getActivity());
    HomeFragment homeFragment;
    private String old_article = "";
    /**
     * Set only by newInstance(int).
     */
    private int isHaitao;

    public SingleDao getMainDao() {
        if (singleDao == null) {
            singleDao = new SingleDao(getActivity());
        }
        return singleDao;
    }

    public static WholeNetPreferentFragment newInstance(HomeFragment homeFragment) {
        WholeNetPreferentFragment shopFragment = new WholeNetPreferentFragment();
        shopFragment.setHomeFragment(homeFragment);
        return shopFragment;
    }

    private void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Leaves homeFragment unset, just as the other factory leaves isHaitao at 0.
     */
    public static WholeNetPreferentFragment newInstance(int isHaitao) {
        WholeNetPreferentFragment shopFragment = new WholeNetPreferentFragment();
        shopFragment.setIsHaitao(isHaitao);
        return shopFragment;
    }

    private void setIsHaitao(int isHaitao) {
        this.isHaitao = isHaitao;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        getListView().setScrollViewCallbacks(this);
        // After scrolling to the top the button is hidden; onScrollChanged shows it again only
        // once the offset passes 100 dp and the last gesture was not upward.
        buttonTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListView() != null) {
                    getListView().smoothScrollToPosition(0);
                }
                buttonTop.hide(true);
            }
        });
        mAdapter = new WholeNetAdapter(this, items_list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(items_list);
        ((WholeNetAdapter) mAdapter).setSearch(true);
        getListView().setAdapter(mAdapter);
        getListView().setNestedScrollingEnabled(false);
        setEmptyView(R.drawable.ic_search_result_empty, R.string.empty_shop_result);
        // When the base reports loading complete, the held items are redrawn instead of fetching
        // page 1 again.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    protected void getData(final int type) {
        RequestParams params = new RequestParams();
        // Only the page number is sent, so each page is found by its number alone.
        params.put("p", mPage);
        ViseLog.i(params);
        BaseDao.baseResult(getActivity(), HttpMethod.Get, "https://a.deals.example/V2-Discount-all", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                ViseLog.i("全网优惠====" + response);
                WholeNetListResult wholeNetListResult = null;
                try {
                    wholeNetListResult = new Gson().fromJson(response, WholeNetListResult.class);
                    // A null result, a status other than 1, or null data reaches netWorkErr, as
                    // does an exception, including one thrown from OnCallBack.
                    if (wholeNetListResult != null && wholeNetListResult.getStatus() == 1 && wholeNetListResult.getData() != null)
                        OnCallBack(type, wholeNetListResult.getData());
                    else
                        netWorkErr();


                } catch (Exception e) {
                    e.printStackTrace();
                    netWorkErr();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ==全网优惠===");
                // Passes the load type to the base fragment's OnStart before any reply arrives.
                OnStart(type);
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                Log.d(TAG, "onFailed: ===全网优惠==");
                netWorkErr();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==全网优惠==");
                netWorkErr();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // Reads from the adapter's list, so the position must be valid there; an out-of-range
        // position throws, since nothing catches it in this method.
        WholeNetListResult.DataBean dataBean = mAdapter.getData().get(position);
        ((WholeNetAdapter) mAdapter).setIsRead(dataBean.getItemid(), position);

        // Started through the fragment, which uses its host activity, so no new-task flag is set.
        Intent intent = new Intent(getActivity(), WholeNetDetailActivity.class);
        intent.putExtra("itemid", dataBean.getItemid());
        startActivity(intent);

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Compares against 100 dp converted to pixels: below it the button hides, and above it the
        // button shows only while ShowActionbar is true. An offset exactly at the threshold
        // changes nothing.
        if (scrollY < Utility.dip2px(getActivity(), 100)) {
            buttonTop.hide(true);
        } else if (ShowActionbar == true && scrollY > Utility.dip2px(getActivity(), 100)) {
            buttonTop.show(true);
            buttonTop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * True at start and after a downward gesture, false after an upward one; onScrollChanged reads
     * it.
     */
    private boolean ShowActionbar = true;

    @Override
    public void onUpOrCancelMotionEvent(ScrollState state) {
        // Acts only on a change of direction, so repeated upward gestures do not hide the button
        // again.
        if (state == ScrollState.UP) {//隐藏
            if (ShowActionbar == true) {
                ShowActionbar = false;
                buttonTop.hide(true);
            }
        } else if (state == ScrollState.DOWN) {
            if (ShowActionbar == false) {//显示
                ShowActionbar = true;
                buttonTop.setVisibility(View.VISIBLE);
                buttonTop.show(true);
            }
        }
    }
}
