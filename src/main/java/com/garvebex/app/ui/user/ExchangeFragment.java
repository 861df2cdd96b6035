/*
 * Lists the presents of one type, loaded page by page through the list handling of
 * BaseRecycleViewFragment. getData() asks CouponDao for the current page of presentType. The
 * response data holds a default address, which is posted as DefaultAddressEvent, and a present
 * list, which is handed to OnCallBack. PresentAdapter shows the list; it gets the ExchangeCallback
 * when one was supplied, and the id of any address sent by ExchangeAddressEvent. Clicking an item
 * opens a coupon detail screen or a present detail screen, depending on the present's type.
 */
package com.garvebex.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.event.DefaultAddressEvent;
import com.garvebex.app.event.ExchangeAddressEvent;
import com.garvebex.app.listener.ExchangeCallback;
import com.garvebex.app.service.bean.ModelAddress;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.base.CouponList;
import com.garvebex.app.service.bean.base.Present;
import com.garvebex.app.service.dao.CouponDao;
import com.garvebex.app.support.utils.AppLogger;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.PresentAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.PresentDeatailActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 兑换
 */
public class ExchangeFragment extends BaseRecycleViewFragment<Present> {

    private static final String TAG = "ExchangeFragment";
    protected View rootView;
    protected com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView commonRecyclerview;
    protected android.support.v4.widget.SwipeRefreshLayout ptrLayout;

    /**
     * The type is also kept in the arguments, so a recreated fragment keeps it; the callback is
     * held only in its field. An instance made through the no-arg constructor loads type 0 and
     * has no callback.
     */
    private int presentType;
    private ExchangeCallback exchangeCallback;

    public ExchangeCallback getExchangeCallback() {
        return exchangeCallback;
    }

    public void setExchangeCallback(ExchangeCallback exchangeCallback) {
        this.exchangeCallback = exchangeCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base fragment unregisters at onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The address picked in the list that a present's exchange dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(ExchangeAddressEvent event) {
        // Events that arrive before the view has built the adapter are dropped; a null address
        // clears the adapter's id.
        if (mAdapter != null)
            ((PresentAdapter) mAdapter).setAddressId(event.getModelAddress() == null ? null : event.getModelAddress().getAddress_id());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The argument overrides the field, and the field's current value is the fallback when the
        // key is missing.
        if (getArguments() != null)
            presentType = getArguments().getInt("presentType", presentType);
        // The base class builds the view, which layout_res decides; the container is passed as
        // null.
        rootView = super.onCreateView(inflater, null, savedInstanceState);;

        initView(rootView);
        initData();
        return rootView;
    }

    private void initView(View view) {
        commonRecyclerview = ((com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView) view.findViewById(R.id.common_recyclerview));
        ptrLayout = ((android.support.v4.widget.SwipeRefreshLayout) view.findViewById(R.id.ptr_layout));

    }

    private void initData() {
        setEmptyView(R.drawable.ic_search_result_empty, "暂无数据");
            // A new adapter is made over the shared items_list each time the view is created, so
            // the callback is applied again, but only when one was given.
            mAdapter = new PresentAdapter(getActivity(), items_list, this);
            if (exchangeCallback!= null)
                ((PresentAdapter)mAdapter).setExchangeCallback(exchangeCallback);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        // Loads only when no items are held yet, so a recreated view shows what was already
        // loaded.
        if (mAdapter.getData() != null && mAdapter.getData().size() == 0)
            onStartRefresh();

    }

    @Override
    protected void getData(final int type) {
        // The page number from the base list state is set on the dao before each request.
        getDao().setPage(mPage);
        getDao().getPresent(presentType, new RestHttpUtils.RestHttpHandler<CouponJson>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(CouponJson result) {
                List<Present> list = null;
                try {
                    // data is a JSON string holding site and linklist; any parse error, a missing
                    // body included, passes null to OnCallBack.
                    CouponList couponList = JSON.parseObject(result.getData(), CouponList.class);
                    ModelAddress site = couponList.getSite();
                    if (site != null)
                        EventBus.getDefault().post(new DefaultAddressEvent(site));
                    list = JSON.parseArray(couponList.getLinklist(), Present.class);
                } catch (Exception e) {
                    AppLogger.e(e.getMessage());
                    e.printStackTrace();
                    list = null;
                }
                OnCallBack(type, list);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }

    private CouponDao dao;
    /**
     * Created lazily on first use and bound to the activity attached at that moment.
     */
    public CouponDao getDao() {
        if (dao == null) {
            dao = new CouponDao(getActivity());
        }
        return dao;
    }

    public void setLayoutRes() {
        // Must be set before the view is created; both newInstance methods call it first.
        layout_res = R.layout.exchange_fragment;
    }

    public  int getPresentType() {
        return presentType;
    }

    public void setPresentType( int presentType) {
        this.presentType = presentType;
        // Replaces the whole arguments Bundle with one holding only presentType, which
        // onCreateView reads back after recreation.
        Bundle args = new Bundle();
        args.putInt("presentType", presentType);
        setArguments(args);
    }

    public ExchangeFragment(){

    }

    public static  ExchangeFragment newInstance(int exchangeType){
        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setLayoutRes();
        fragment.setPresentType(exchangeType);

        return fragment;
    }

    public static  ExchangeFragment newInstance(int exchangeType,ExchangeCallback exCallback){
        ExchangeFragment fragment = new ExchangeFragment();
        fragment.setLayoutRes();
        fragment.setPresentType(exchangeType);
        // ExchangeActivity uses this overload so that the adapter reports exchanges back to it.
        fragment.setExchangeCallback(exCallback);

        return fragment;
    }
    @Override
    public void OnItemClick(int position) {
        super.OnItemClick(position);
        // Coupons open CouponDetailActivity with the id, and changetype as "exchange_type".
        // Anything else passes the whole Present as "model", so Present must be Serializable or
        // the cast throws.
        if ("coupon".equals(((Present)mAdapter.getData().get(position)).getType())){
            Intent intent = new Intent(getActivity(), CouponDetailActivity.class);
            intent.putExtra("id",((Present)mAdapter.getData().get(position)).getId());
            intent.putExtra("exchange_type", ((Present)mAdapter.getData().get(position)).getChangetype());
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model",(Serializable)mAdapter.getData().get(position));
            IntentUtil.start_activity(getActivity(), PresentDeatailActivity.class,bundle);
        }
    }


}
