/*
 * Shows the tip-offs sent by the signed-in account, ten per request, and opens the detail screen
 * of a tapped one. Creating the view sets the host's action bar title, builds a fresh adapter, and
 * starts the first load only when the base class does not report loading complete and an account
 * is signed in. Each response is parsed and handed to OnXCallBack; a failed request or a status
 * other than 1 ends in netWorkErr.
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
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.adapter.MainCardAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * "我的爆料": the tip-offs the signed-in user has sent.
 */
public class UserNewsFragment extends BaseRecycleViewFragment<MsgDetailBean> {
    /**
     * Page size per request, also passed to OnXCallBack together with the number received.
     */
    private int limit = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, null, savedInstanceState);
        // Only hosts derived from BasePullToRefreshActivity get the title.
        if (getActivity() instanceof BasePullToRefreshActivity) {
            ((BasePullToRefreshActivity) getActivity()).setActionBar("我的爆料");
        }
        // A new adapter over the fragment's items_list is made on every view creation.
        mAdapter = new MainCardAdapter(this, items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无爆料");
        // Without a signed-in account no request is made and the empty view stays.
        if (!getIsLoadCompelte() && LoginUtil.isAccountLogin(getActivity())) {
            onStartRefresh();
        }
        return view;
    }

    @Override
    protected void getData(final int type) {
        // The user id is read from the signed-in account at each request.
        MsgDetailDao.getUserBaoliao(LoginUtil.getId(), mPage, limit, new RestHttpUtils.RestHttpHandler<FastBean>() {
            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(FastBean fastBean) {
                if (fastBean.getStatus() == 1) {
                    List<MsgDetailBean> list = JSON.parseArray(fastBean.getData(), MsgDetailBean.class);
                    // A null parse result counts as zero items.
                    OnXCallBack(type, list, list == null ? 0 : list.size(), limit);
                } else {
                    XApplication.ShowToast(getActivity(), fastBean.getInfo());
                    netWorkErr();
                }
            }

            @Override
            public void onFailed() {
                netWorkErr();
            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        // Marks the tapped item read, redraws, then opens its detail screen by id.
        MsgDetailBean bean = mAdapter.getData().get(position);
        ((MainCardAdapter) mAdapter).setIsRead(bean.getId());
        mAdapter.notifyDataSetChanged();
        IntentUtil.start_activity(getActivity(), MsgDetailActivity.class, new BasicNameValuePair("id", bean.getId()));
    }
}
