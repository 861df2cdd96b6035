/*
 * Shows the user's exchange records as a list inside BackPressListFragment. onCreateView wires an
 * ExchangeLogAdapter to this fragment's own list and calls onStartRefresh. getData sets the base
 * class's current page on a lazily created PresentDao and sends the request. It routes start,
 * success and failure back into the base class's OnStart, OnCallBack and netWorkErr handlers.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.LinkListJson;
import com.garvebex.app.service.bean.user.ExchangeRecodeModel;
import com.garvebex.app.service.dao.user.PresentDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.ExchangeLogAdapter;
import com.garvebex.app.ui.commonactivity.BackPressListFragment;
import com.garvebex.app.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordFragment extends BackPressListFragment <ExchangeRecodeModel> implements View.OnClickListener {

    /**
     * The adapter is built on this list and also gets it through setData, so both point at the
     * same backing list.
     */
    private List<ExchangeRecodeModel> AllCommentList = new ArrayList<>();

    private PresentDao dao;
    /**
     * Created on first use and then reused, so the page set in getData and the request that
     * follows go through the same PresentDao instance.
     */
    public PresentDao getDao() {
        if (dao == null) {
            dao = new PresentDao();
        }
        return dao;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle("兑换记录");
        getListView().setVisibility(View.VISIBLE);
        mAdapter = new ExchangeLogAdapter(getActivity(), AllCommentList);
        mAdapter.setData(AllCommentList);
        // Registers this fragment as the item listener, so taps on a row arrive at OnItemClick.
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        getListView().addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.list_divider)));
        setEmptyView(R.drawable.ic_search_result_empty,"亲,您还没有兑换记录哦");
        // Called only after the adapter is attached, so the first results have a list to fill.
        onStartRefresh();
        return view;
    }

    @Override
    protected void getData(final int type) {
        // The page is set before getResult is called on the same dao, so each request is made with
        // the base class's current mPage.
        getDao().setPage(mPage);
        getDao().getResult(new RestHttpUtils.RestHttpHandler<LinkListJson>() {
            @Override
            public void onSuccess(LinkListJson user) {
                // Hands the load type that getData received, unchanged, to the base class together
                // with the link list from the response data.
                OnCallBack(type, user.getData().getLinklist());
            }

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }

    @Override
    public void onBackPress() {
        
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnItemClick(int position) {


        // Looks up the tapped record by its adapter position.
        ExchangeRecodeModel model = (ExchangeRecodeModel) mAdapter.getData().get(position);
    }

}
