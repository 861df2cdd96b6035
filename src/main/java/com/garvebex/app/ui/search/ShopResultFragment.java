/*
 * Shows a paged card list of deals for one shop id, optionally narrowed by a category id and
 * ordered by the isHot flag. The ids travel in the fragment arguments and are read in onCreate.
 * getData copies the page, order and category onto a lazily created SingleDao before each request.
 * The base class drives paging through mPage and the OnStart/OnCallBack pair, and tapping a card
 * marks it read and opens its detail screen.
 */
package com.garvebex.app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import org.apache.http.message.BasicNameValuePair;

/**
 * Deals of one shop (siteid), optionally of one category (typeid), hot first or newest first.
 */
public class ShopResultFragment extends BaseRecycleViewFragment<MsgDetailBean> {
    /**
     * Read on every request; refreshResult sets it before reloading.
     */
    public boolean isHot;
    private String siteid;
    private String typeid;
    private SingleDao dao;

    /**
     * The no-argument constructor lets the system recreate the fragment, with the ids then read
     * back from the saved arguments.
     */
    public ShopResultFragment() {
    }

    public ShopResultFragment(String siteid, String name) {
        this(siteid, null, name);
    }

    /**
     * The ids go into the arguments bundle rather than fields, so they survive recreation.
     */
    public ShopResultFragment(String siteid, String typeid, String name) {
        Bundle args = new Bundle();
        args.putString("siteid", siteid);
        args.putString("typeid", typeid);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            siteid = args.getString("siteid");
            typeid = args.getString("typeid");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        mAdapter = new MainCardAdapter(this, items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, R.string.empty_shop_result);
        // Refreshes only when the base class reports that loading is not complete; otherwise the
        // existing items_list is shown again.
        if (!getIsLoadCompelte()) {
            onStartRefresh();
        }
        return view;
    }

    /**
     * Reloads from page 1 in the given order.
     */
    public void refreshResult(boolean hot) {
        isHot = hot;
        onStartRefresh();
    }

    private SingleDao getDao() {
        if (dao == null) {
            dao = new SingleDao(getActivity());
        }
        return dao;
    }

    @Override
    protected void getData(final int type) {
        // The DAO is reused across requests, so page, order and category are all set again on
        // every call.
        getDao().setPage(mPage);
        getDao().setAll(isHot);
        getDao().setProduct_type(typeid);
        getDao().getSourceResult(siteid, new RestHttpUtils.RestHttpHandler<LinkListJson>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(LinkListJson bean) {
                // A missing data object passes null items to OnCallBack instead of throwing.
                OnCallBack(type, bean.getData() == null ? null : bean.getData().getLinklist());
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // Marks the card read by its id and redraws the whole list before opening the detail for
        // that id.
        MsgDetailBean bean = mAdapter.getData().get(position);
        ((MainCardAdapter) mAdapter).setIsRead(bean.getId());
        mAdapter.notifyDataSetChanged();
        IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", bean.getId()));
    }
}
