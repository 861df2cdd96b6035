/*
 * Displays a leaderboard fetched in one request through SingleDao, with the adapter's footer and
 * load-more turned off. Loading waits until the tab becomes visible. setUserVisibleHint starts a
 * refresh while the base class reports loading incomplete, and otherwise only redraws the rows.
 * Tapping a row marks its id as read in the adapter and opens MsgDetailActivity with that id.
 */
package com.garvebex.app.ui.main.homefragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.service.bean.RankBean;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.SingleDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.adapter.leaderboard.LeaderboardAdapter;
import com.garvebex.app.ui.base.BaseRecycleViewFragment;
import com.garvebex.app.ui.msgdetail.MsgDetailActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class RankingFragment extends
        BaseRecycleViewFragment<RankBean> {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter shares items_list with the base class, so rows added through OnCallBack
        // appear in it.
        mAdapter = new LeaderboardAdapter(getActivity(), items_list);
        ((LeaderboardAdapter) mAdapter).setUserFooter(false);
        ((LeaderboardAdapter) mAdapter).setUseLoadMore(false);
        mAdapter.setData(items_list);
        mAdapter.setOnItemClickListener(this);
        getListView().setAdapter(mAdapter);
        setEmptyView(R.drawable.ic_search_result_empty, "暂无相关数据");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Not yet loaded: start the first request now that the page is on screen.
            if (!getIsLoadCompelte()) {
                onStartRefresh();
            } else {
                // Already loaded: redraw the rows without requesting the data again.
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void getData(final int type) {
        // No page number is set, so the whole leaderboard arrives as one list.
        SingleDao.requestLeaderboard(new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onStart() {
                OnStart(type);
            }

            @Override
            public void onSuccess(String result) {

                CommonJson<List<RankBean>> commonJson = (CommonJson<List<RankBean>>) JSONObject
                        .parseObject(result, new TypeReference<CommonJson<List<RankBean>>>() {
                        });
                // Only a true status passes data to the base class; a false status leaves the list
                // as it was.
                if (commonJson.isStatus()) {
                    List<RankBean> data = commonJson.getData();

                    OnCallBack(type, data);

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
        // The position indexes the adapter's data list, which is the same items_list shown on
        // screen.
        RankBean rankBean = (RankBean) mAdapter.getData().get(position);
        ((LeaderboardAdapter) mAdapter).setIsRead(rankBean.getId());
        IntentUtil.start_activity(getActivity(), MsgDetailActivity.class,
                new BasicNameValuePair("id", rankBean.getId()));
    }
}
