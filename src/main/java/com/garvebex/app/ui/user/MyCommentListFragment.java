/*
 * Shows the user's own comments, or the replies to them when isComment is anything other than 1,
 * in a paged list supplied by BackPressListFragment. newInstance stores the mode as an argument,
 * and onCreateView reads it, builds the adapter with it and starts a refresh. That refresh drives
 * getData with the base class's page and load type. Tapping a row opens the detail screen that
 * matches the item's source type.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.base.CouponJson;
import com.garvebex.app.service.bean.msg.MyCommentBean;
import com.garvebex.app.service.dao.user.MyCommentDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.MyCommentAdapter;
import com.garvebex.app.ui.commonactivity.BackPressListFragment;
import com.garvebex.app.ui.main.ActivitiesForCommentActivity;
import com.garvebex.app.ui.msgdetail.CouponDetailActivity;
import com.garvebex.app.ui.msgdetail.JoinActivitiesDetailActivity;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MyCommentListFragment extends BackPressListFragment<MyCommentBean> {

    private List<MyCommentBean> items_list = new ArrayList<>();
    private MyCommentDao dao;
    /**
     * 1 selects comments; it stays 1 when the fragment is created without arguments.
     */
    private int isComment = 1;


    public static MyCommentListFragment newInstance(int isComment) {
        MyCommentListFragment fragment = new MyCommentListFragment();
        Bundle args = new Bundle();
        args.putInt("isComment", isComment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isComment = bundle.getInt("isComment");
        }
        View layout = super.onCreateView(inflater, null, savedInstanceState);
        setTitle("我的评论");

        // The adapter also receives the mode, and the empty-state text below follows it.
        mAdapter = new MyCommentAdapter(getActivity(), items_list, isComment);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        getListView().setVisibility(View.VISIBLE);
        if (isComment == 1) {
            setEmptyView(R.drawable.ic_search_result_empty, "暂无评论");
        } else {
            setEmptyView(R.drawable.ic_search_result_empty, "暂无回复");
        }
        // Starts the first load, whose results come back through getData.
        onStartRefresh();


        return layout;
    }


    @Override
    protected void getData(final int type) {
        // The dao is given the current page before each request, so the paging position lives in
        // the base class's mPage.
        getDao().setPage(mPage);
        getDao().getResult(isComment, new RestHttpUtils.RestHttpHandler<CouponJson>() {
            @Override
            public void onSuccess(CouponJson couponJson) {
                // The raw data string is parsed as a JSON array of MyCommentBean, and type is
                // passed back unchanged so OnCallBack treats the result as the same kind of load
                // that started it.
                OnCallBack(type, JSON.parseArray(couponJson.getData(), MyCommentBean.class));
            }

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onFailed() {
                // A failed request goes to the base class's network error handling.
                netWorkErr();
            }
        });
    }


    @Override
    public void onBackPress() {

    }


    @Override
    public void OnItemClick(int position) {
        MyCommentBean bean = ((MyCommentBean) mAdapter.getData().get(position));

        // fromtype values 1 to 5 open the message, order show, coupon, activity comment and joined
        // activity detail screens, each passed fromid as "id"; any other value does nothing.
        switch (bean.getFromtype()) {
            case 1:
                IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", bean.getFromid()));
                break;
            case 2:
                IntentUtil.start_activity(getActivity(), OrderShowDetailActivity.class, new BasicNameValuePair("id", bean.getFromid()));
                break;
            case 3:
                IntentUtil.start_activity(getActivity(), CouponDetailActivity.class, new BasicNameValuePair("id", bean.getFromid()));
                break;
            case 4:
                IntentUtil.start_activity(getActivity(),ActivitiesForCommentActivity.class, new BasicNameValuePair("id", bean.getFromid()));
                break;
            case 5:
                IntentUtil.start_activity(getActivity(), JoinActivitiesDetailActivity.class, new BasicNameValuePair("id", bean.getFromid()));
                break;
        }
    }


    /**
     * Created lazily on first use, so it is built with the activity the fragment is attached to at
     * that point.
     */
    public MyCommentDao getDao() {
        if (dao == null) {
            dao = new MyCommentDao(getActivity());
        }
        return dao;
    }

}
