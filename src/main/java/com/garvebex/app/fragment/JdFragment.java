/*
 * Shows a paged list of JdGoods in the recycler list provided by BaseRecycleViewFragment, with a
 * floating button that scrolls back to the top. onCreateView wires the adapter and the scroll
 * callbacks, then either starts a refresh or redraws items already loaded. getData sends the page
 * number together with a continuation string that the server returns in pageData, and passes each
 * received list to OnCallBack or reports netWorkErr. A click marks the item read and posts a
 * Jdevent with its sku id on the default EventBus. The button follows both the scroll offset and
 * the direction of the last gesture, which is kept in ShowActionbar.
 */
package com.garvebex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.JdGoodsAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.JdGoods;
import com.garvebex.app.bean.JdMsgDetailBean;
import com.garvebex.app.bean.Jdevent;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.main.homefragment.HomeFragment;
import com.garvebex.app.utils.Utils;
import com.melnykov.fab.FloatingActionButton;
import com.vise.log.ViseLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 京选好物
 */
public class JdFragment extends BaseRecycleViewFragment<JdGoods> implements ObservableScrollViewCallbacks {
    private static final String TAG = "JdFragment";
    @InjectView(R.id.fab)
    FloatingActionButton buttonTop;
    /**
     * Created on first use; getMainDao() makes a new one only if this field
     * is null.
     */
    private SingleDao singleDao;
    /**
     * Sku id of the last clicked item, as text; written only in OnItemClick.
     */
    private String clickedId;
    /**
     * Set only by newInstance; it is not stored in the arguments bundle.
     */
    HomeFragment homeFragment;
    /**
     * Continuation value sent as pd: cleared when page 1 is requested, replaced by each non-empty
     * pageData in a reply, and left as it is otherwise.
     */
    private String dataString = "";
    public SingleDao getMainDao() {
        if (singleDao == null) {
            singleDao = new SingleDao(getActivity());
        }
        return singleDao;
    }

    public static JdFragment newInstance(HomeFragment homeFragment) {
        JdFragment shopFragment = new JdFragment();
        shopFragment.setHomeFragment(homeFragment);
        return shopFragment;
    }

    private void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        // Routes the list's scroll offsets and gesture ends to onScrollChanged and
        // onUpOrCancelMotionEvent, which show and hide buttonTop.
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
        mAdapter = new JdGoodsAdapter(this, items_list);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setData(items_list);
        ((JdGoodsAdapter) mAdapter).setSearch(true);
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
        // Page 1 starts a new sequence, so no value from an earlier run is sent with it.
        if(mPage==1){
            dataString="";
        }
        RequestParams params = new RequestParams();
        params.put("p", mPage);
        params.put("pd", dataString);
        ViseLog.i(params);
        BaseDao.baseResult(getActivity(), HttpMethod.Get, "https://a.deals.example/V2-Share-jdList", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                ViseLog.i("京选商品====" + response);
                CommenBean commenBean = Utils.parseBean(response, JdMsgDetailBean.class);
                if (commenBean != null) {
                    if (commenBean.getStatus() == 1) {
                        JdMsgDetailBean jdMsgDetailBean = (JdMsgDetailBean) commenBean.getData();
                        if (jdMsgDetailBean != null) {
                            // Example: a reply with an empty pageData that follows one which gave
                            // a value keeps the earlier value for the next page request.
                            dataString = TextUtils.isEmpty(jdMsgDetailBean.getPageData()) ? dataString : jdMsgDetailBean.getPageData();
                            List<JdGoods> list = jdMsgDetailBean.getList();
                            // With a null list, or with null data, neither OnCallBack nor
                            // netWorkErr runs; the method returns after the status check.
                            if (list != null) {
                                OnCallBack(type, list);
                            }
                        } else {
                            Log.d(TAG, "onSuccess: ===" + commenBean.getInfo());
                        }
                        // A status of 1 always ends here, so the netWorkErr below runs only for
                        // other statuses.
                        return;
                    }
                    netWorkErr();

                }else{
                    netWorkErr();

                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ==京选商品===");
                // Passes the load type to the base fragment's OnStart before any reply arrives.
                OnStart(type);
            }

            @Override
            public void onFailed(int i, String s, Throwable throwable) {
                Log.d(TAG, "onFailed: ===京选商品==");
                netWorkErr();
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ==京选商品==");
                netWorkErr();

            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        JdGoods jdGoods = mAdapter.getData().get(position);
        ((JdGoodsAdapter) mAdapter).setIsRead(jdGoods.getSkuId()+"", position);
        clickedId=jdGoods.getSkuId()+"";
        // No screen is opened here; the click is only announced as a Jdevent on the default
        // EventBus.
        EventBus.getDefault().post(new Jdevent(clickedId));
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Compares against 100 dp converted to pixels: below it the button hides, and above it the
        // button shows only while ShowActionbar is true. An offset exactly equal to the threshold
        // matches neither branch and changes nothing.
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
