/*
 * Shows a paged list of orders of one kind, chosen by orderType, in the recycler view that
 * BaseRecycleViewFragment provides. newInstance stores orderType in the arguments, and
 * onCreateView reads it back and builds a load-more adapter. getData posts the page number, the
 * user key and orderType to the server. A valid reply clears the rows on page 1 and passes the
 * parsed list to OnCallBack, and a progress dialog is shown when a request starts and dismissed in
 * each callback.
 */
package com.garvebex.app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.activity.FanliOrder;
import com.garvebex.app.adapter.FanliOrderAdapter;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenListBean;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

/**
 * 对应订单列表
 */
public class FanliOrderFragment extends BaseRecycleViewFragment implements ObservableScrollViewCallbacks{


    private final static String TAG = "FanliOrderFragment";

    public int getOrderType() {
        return orderType;
    }

    /**
     * Also writes the value into the arguments when they exist, so a later onCreateView, which
     * prefers the argument, keeps the new value.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
        if (getArguments() != null) {
            getArguments().putInt(ARG_ORDER_TYPE, orderType);
        }
    }
    /**
     * Kept in the arguments so it survives recreation. It is sent to the server as type.
     */
    private int orderType;

    private static final String ARG_ORDER_TYPE = "orderType";

    /**
     * Arguments are attached before setOrderType runs, so the setter's write-through finds a
     * Bundle; both paths store the same value.
     */
    public static FanliOrderFragment newInstance(int orderType) {
        FanliOrderFragment fragment = new FanliOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_TYPE, orderType);
        fragment.setArguments(args);
        fragment.setOrderType(orderType);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument takes precedence, and the field value is the fallback when the key is
        // missing.
        if (getArguments() != null) {
            orderType = getArguments().getInt(ARG_ORDER_TYPE, orderType);
        }
        View view = super.onCreateView(inflater, null, savedInstanceState);
        getListView().setScrollViewCallbacks(this);
        mAdapter = new FanliOrderAdapter(getActivity(), items_list);
        mAdapter.setUseLoadMore(true);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
        // Starts a refresh unless the base class reports loading as complete. Otherwise the rows
        // already held in items_list are redrawn without a request.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        } else {
            mAdapter.notifyDataSetChanged();
        }
        return view;
    }

    /**
     * Posts the current page as p, with the user key and with orderType as type. The type argument
     * is not sent; it is only forwarded to OnCallBack.
     */
    @Override
    protected void getData(final int type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("p", mPage);
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("type", orderType);

        BaseDao.baseResult( getActivity(), HttpMethod.Post, "https://api.example/v2-popularize-order_detailed", requestParams, new RestHttpUtils.RestStringHandlers()  {
                    @Override
                    public void onSuccess(String response) {
                        // The dialog is dismissed first, so it also closes on the early returns
                        // below.
                        dissmissCustomDialog();
                        ViseLog.i("订单明细" + response);

                        // Utils.parseList decodes the rows as FanliOrder, and a null result is
                        // handled as a network error.
                        CommenListBean result = Utils.parseList(response, FanliOrder.class);
                        if (result == null) {
                            Utils.showToast("网络出错");
                            netWorkErr();
                            return;
                        }
                        if (result.getStatus() == 1) {//status=1的时候证明请求报文正常 但是data有可能为空 做出相应的处理
                            // Page 1 is a fresh load, so the old rows are cleared once the
                            // response is known to be valid.
                            if (mPage == 1) {
                                mAdapter.getData().clear();
                            }
                            // With null data nothing reaches OnCallBack. On page 1 the adapter's
                            // data has already been cleared, so the list ends up empty.
                            if(result.getData() == null){
                                return;
                            }


                            OnCallBack(type,result.getData());
                        } else {
                            // Any status other than 1 shows the server's info text and reports the
                            // error to the base class through netWorkErr.
                            Utils.showToast(result.getInfo());
                            netWorkErr();
                        }
                    }

                    @Override
                    public void onStart() {
                        showCustomDialog();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, Throwable e) {
                        // Failure and cancellation both close the dialog, and failure also shows a
                        // toast.
                        Log.d(TAG, "onFailed: ==订单明细=="+errCode+"==="+errMsg);
                        dissmissCustomDialog();
                        Utils.showToast("网络出错");
                    }

                    @Override
                    public void onCancel() {
                        dissmissCustomDialog();
                    }
                }

        );

    }

    /**
     * Required by ObservableScrollViewCallbacks; all three scroll handlers are empty.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public void onScrollChanged(int i, boolean b, boolean b1) {

    }
}
