/*
 * Second tab of the user page: a paged list of one user's order-show posts, fetched ten at a time
 * for the id given at creation. After each response it reports its RecyclerView to the hosting
 * UserMainPageActivity as slot 1, or null when a first load comes back empty, so the activity's
 * scroll view is linked only to a list with content. Item taps open the post's detail screen by
 * its id. It casts getActivity() to UserMainPageActivity, so it must be hosted there.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.garvebex.app.R;
import com.garvebex.app.XApplication;
import com.garvebex.app.service.bean.base.FastBean;
import com.garvebex.app.service.bean.msg.OrderShowBean;
import com.garvebex.app.service.dao.detail.MsgDetailDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.UserOrderShowAdapter;
import com.garvebex.app.ui.adapter.base.InterRecyclerOnItemClick;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.OrderShowDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UserShaidanFragment extends BaseRecycleViewFragment<OrderShowBean> {

    /**
     * Page size sent with mPage on each request.
     */
    private int limit = 10;
    protected View rootView;
    private String userid;

    /**
     * The id is set by a setter and also kept in the fragment arguments.
     */
    public static UserShaidanFragment newInstance(String userid) {
        UserShaidanFragment fragment = new UserShaidanFragment();
        fragment.setUserid(userid);
        Bundle args = new Bundle();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The field is not restored when the system recreates the fragment, but the arguments are,
        // so the code falls back to them.
        if (userid == null && getArguments() != null)
            userid = getArguments().getString("userid");
        initData();
        return rootView;
    }

    @Override
    protected void getData(final int type) {
        // Start and results go through the base class's OnStart and OnCallBack with the same type
        // value.
        MsgDetailDao.getUserShaidan(userid, mPage, limit, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean fastBean) {
                // Skips handling when the response arrives after the fragment has left its
                // activity.
                if (getActivity() == null)
                    return;
                if (fastBean.getStatus() == 1) {
                    List<OrderShowBean> list = JSON.parseArray(fastBean.getData(), OrderShowBean.class);
                    // Null is reported only when type is 1, the response list is empty and the
                    // adapter holds nothing.
                    if (type == 1 && (list == null || list.size() == 0) &&
                            (mAdapter.getData() == null || mAdapter.getData().size() == 0))
                        ((UserMainPageActivity) getActivity()).SetListView(1, null);
                    else
                        ((UserMainPageActivity) getActivity()).SetListView(1, getListView());
                    OnCallBack(type, list);
                } else
                    XApplication.ShowToast(getActivity(), fastBean.getInfo());
            }

            @Override
            public void onFailed() {
                if (getActivity() == null)
                    return;
                netWorkErr();
                // On failure the same rule applies, judged by the adapter's contents alone.
                if (type == 1 && (mAdapter.getData() == null || mAdapter.getData().size() == 0))
                    ((UserMainPageActivity) getActivity()).SetListView(1, null);
                else
                    ((UserMainPageActivity) getActivity()).SetListView(1, getListView());
            }
        });
    }

    private void initData() {
        ((UserMainPageActivity) getActivity()).SetListView(1, getListView());
        setEmptyView(R.drawable.ic_search_result_empty, "暂无原创");

        // The adapter is created once and reused when the view is recreated, so items already
        // loaded are kept.
        if (mAdapter == null) {
            mAdapter = new UserOrderShowAdapter(getActivity(), items_list, R.layout.user_order_show_item);
            mAdapter.setData(items_list);
            mAdapter.setOnItemClickListener(new InterRecyclerOnItemClick() {
                @Override
                public void OnItemClick(int position) {
                    IntentUtil.start_activity(getActivity(),
                            OrderShowDetailActivity.class,
                            new BasicNameValuePair("id", ((OrderShowBean) mAdapter.getItem(position)).getId()));

                }

                @Override
                public void OnFoooterClick(int position) {

                }
            });
        }
        getListView().setAdapter(mAdapter);

        // Starts the first load only when the adapter holds no items.
        if (mAdapter.getData() != null && mAdapter.getData().size() == 0)
            onStartRefresh();
    }
}
