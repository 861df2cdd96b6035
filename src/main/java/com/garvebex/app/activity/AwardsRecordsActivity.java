/*
 * Shows the awards records in a pull-to-refresh RecyclerView, requesting them through LoginDao
 * with p. initView installs an empty adapter whose reload callback repeats loadData, then starts
 * the first request. Each response appends rows, marks the end, shows the empty state or reports
 * an error through the base class.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.bean.AwardsRecords;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.AwardsRecordsAdapter;
import com.garvebex.app.ui.xbase.BaseRecyclerViewActivity;
import com.garvebex.app.ui.xbase.LoadingState;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

public class AwardsRecordsActivity extends BaseRecyclerViewActivity{
    private static final String TAG = "AwardsRecordsActivity";
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_awards_records;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView)findViewById(R.id.awards_recycler);
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout)findViewById(R.id.mSwipFresh);
    }

    @Override
    public void loadData() {
        // onStart calls startLoading before every request, including the chained requests below.
        LoginDao.requestAwardsRecords(mContext, p, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onSuccess(String content) {
                Log.d(TAG, "onSuccess: ====奖励明细====="+content);
                try {
                    AwardsRecords awardsRecords = new Gson().fromJson(content, AwardsRecords.class);
                    // Anything other than a parsed body with status 1 is an error, and a JSON
                    // parse failure reaches the catch with the same message.
                    if (awardsRecords != null && awardsRecords.getStatus() == 1) {
                        List<AwardsRecords.DataBean> data = awardsRecords.getData();
                        if (data != null && data.size() > 0) {
                            Log.d(TAG, "onSuccess: ====记录条数===="+data.size());
                            loadEnd(data);
                            //如果返回记录小于10条，说明已经到底
                            if (data.size()<10){
                                adapter.setState(LoadingState.end);
                                Log.d(TAG, "onSuccess: ===最后一条"+adapter.getData().size());
                                //如果返回等于10条，说明没有到底
                            }if (data.size()==10){
                                // Ten rows counts as a full batch, so p is incremented and the
                                // next request goes out at once. This chains until a batch returns
                                // fewer than ten rows or none; for example, 25 records load as 10,
                                // 10 and 5 in three requests.
                                p++;
                                loadData();
                            }
                        } else {
                            // An empty batch after earlier rows marks the end; an empty first
                            // batch shows the no-data state.
                            if (adapter.getData().size()>0){
                                adapter.setState(LoadingState.end);
                                Log.d(TAG, "onSuccess: ===最后一条"+adapter.getData().size());
                                //如果列表中也没有数据，显示无数据
                            }else{
                                Log.d(TAG, "onSuccess:====网络错误");
                                noData();
                            }
                        }
                    } else {
                        loadError("网络错误"); //其他异常处理
                    }
                } catch (Exception e) {
                    loadError("网络错误");
                }
            }

            @Override
            public void onStart() {
                startLoading();
            }

            @Override
            public void onFailed() {
                //网络问题
                loadError("网络错误");
            }
        });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCktrackTitle("奖励明细");
        // The adapter starts empty, and rows arrive through loadEnd as each batch is parsed.
        adapter = new AwardsRecordsAdapter(mContext, new ArrayList<AwardsRecords.DataBean>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setAdapter(adapter);
        loadData();

    }
}
