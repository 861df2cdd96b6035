/*
 * Lists one user's tip-offs page by page, ten at a time, and opens a tip-off's detail screen on
 * tap. newInstance stores the user id both in a field and in the arguments, so getData can recover
 * it from the arguments when the field is unset. Each time the view is created or a response
 * arrives, the list is offered as page 0 to a hosting UserMainPageActivity, or null in its place
 * when a type 1 load leaves the list empty.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.MsgDetailBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * The tip-offs of one user, the first page of the profile screen. Its list is handed to the
 * activity's scroll view as page 0.
 */
public class UserBaoliaoFragment extends BaseRecycleViewFragment<MsgDetailBean> {
    /**
     * Page size sent with each request and passed to OnXCallBack along with the number of items
     * received.
     */
    private int limit = 10;
    private String userid;

    /**
     * The arguments copy of userid is the one that survives when the system recreates the fragment
     * through its empty constructor.
     */
    public static UserBaoliaoFragment newInstance(String userid) {
        UserBaoliaoFragment fragment = new UserBaoliaoFragment();
        fragment.userid = userid;
        Bundle args = new Bundle();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setListView(getListView());
        setEmptyView(R.drawable.ic_search_result_empty, "暂无爆料");
        // The adapter is kept when the view is created again, so the new view reuses the items
        // already loaded and fetches only when the adapter holds none.
        if (mAdapter == null) {
            mAdapter = new MainCardAdapter(this, items_list);
            mAdapter.setOnItemClickListener(this);
        }
        getListView().setAdapter(mAdapter);
        if (mAdapter.getData().size() == 0) {
            onStartRefresh();
        }
        return rootView;
    }

    /**
     * Does nothing when the host is any other activity.
     */
    private void setListView(android.support.v7.widget.RecyclerView list) {
        if (getActivity() instanceof UserMainPageActivity) {
            ((UserMainPageActivity) getActivity()).SetListView(0, list);
        }
    }

    @Override
    protected void getData(final int type) {
        // Falls back to the arguments only when the field is unset, as after recreation.
        if (userid == null && getArguments() != null) {
            userid = getArguments().getString("userid");
        }
        MsgDetailDao.getUserBaoliao(userid, mPage, limit, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean fastBean) {
                if (fastBean.getStatus() == 1) {
                    List<MsgDetailBean> list = JSON.parseArray(fastBean.getData(), MsgDetailBean.class);
                    // True only when this page brought nothing and nothing had been loaded before.
                    boolean empty = (list == null || list.isEmpty()) && mAdapter.getData().isEmpty();
                    // With type 1 and no rows at all, null goes to the host in place of the list;
                    // otherwise the list itself goes.
                    setListView(type == 1 && empty ? null : getListView());
                    OnXCallBack(type, list, list == null ? 0 : list.size(), limit);
                } else {
                    // A status other than 1 shows the server's info text and then takes the same
                    // path as a network error.
                    XApplication.ShowToast(getActivity(), fastBean.getInfo());
                    netWorkErr();
                }
            }

            @Override
            public void onFailed() {
                netWorkErr();
                // Makes the same choice as onSuccess, but decides only on whether anything is
                // already loaded.
                setListView(type == 1 && mAdapter.getData().isEmpty() ? null : getListView());
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // Marks the tapped item as read in the adapter and redraws the list before opening its
        // detail screen with the item's id.
        MsgDetailBean bean = mAdapter.getData().get(position);
        ((MainCardAdapter) mAdapter).setIsRead(bean.getId());
        mAdapter.notifyDataSetChanged();
        IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", bean.getId()));
    }
}
