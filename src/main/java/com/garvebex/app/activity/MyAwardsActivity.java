/*
 * Shows the user's award totals and a list of monthly award entries, each loaded by its own
 * request through LoginDao. onCreate hands off to initView, which sets up the title bar, sends the
 * totals request, builds the list adapter and then sends the month request. The month result
 * switches between the pull-to-refresh list and an empty-state panel, and both pull-down and the
 * adapter's reload callback repeat only the month request. Three clickable views share one
 * onClick, which opens the rules page, opens the records page, or posts a coupon event and closes
 * the screen.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.google.gson.Gson;
import com.garvebex.app.R;
import com.garvebex.app.bean.MonthAwards;
import com.garvebex.app.bean.MyAwards;
import com.garvebex.app.bean.UseCouponEvent;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.ui.adapter.LoadMoreRecyclerViewAdapter;
import com.garvebex.app.ui.adapter.MyAwardsAdapter;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.xbase.ReloadListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* 我的奖励
* */
public class MyAwardsActivity extends BasePullToRefreshActivity {
    private static final String TAG = "MyAwardsActivity";
    //总的奖励金额
    @InjectView(R.id.total_awards)
    TextView total_awards;
    //可用余额
    @InjectView(R.id.leave_awards)
    TextView leave_awards;
    //共组成团数
    @InjectView(R.id.totle_group)
    TextView totle_group;
    //成功数
    @InjectView(R.id.succeeded_group)
    TextView succeeded_group;
    //下拉刷新
    @InjectView(R.id.freshLayout_view)
    SwipeRefreshLayout mFresh;
    @InjectView(R.id.today_recyclerView)
    ObservableRecyclerView recyclerView;
    @InjectView(R.id.no_data_lin)
    LinearLayout no_data_lin;
    //顶部滚动文字
    @InjectView(R.id.marquee_text)
    TextView marquee_text;
    //顶部文字
    @InjectView(R.id.head_right_title)
    TextView rightTltle;
    //有奖励金数据组view
    @InjectView(R.id.single_data_lin)
    LinearLayout single_data_lin;
    LoadMoreRecyclerViewAdapter<MonthAwards.DataBean> adapter;
    public final static int GET_FIRST_ORDER = 1080;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_awards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the injected views, so it has to run after the superclass setup has
        // returned.
        initView();
    }

    public void initView() {
        // Focus goes to the scrolling notice, since Android only animates marquee text in a
        // focused or selected TextView.
        marquee_text.requestFocus();
        setCktrackTitle("我的奖励");
        // An alpha of 00 makes the title background fully transparent.
        rightTltle.setBackgroundColor(Color.parseColor("#00ffffff"));
        rightTltle.setText("奖励规则");
        rightTltle.setVisibility(View.VISIBLE);
        requestAwards();
        // setRecyclerView must come before loadData, because the month callback calls
        // adapter.refresh and would otherwise hit a null adapter.
        setRecyclerView();
        loadData();

    }

    //月奖励金信息
    private void loadData() {
        LoginDao.requestMonthAwards(mContext, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ====月奖励金目录===" + response);
                try {
                    Gson gson = new Gson();
                    MonthAwards monthAwards = gson.fromJson(response, MonthAwards.class);
                    // Gson returns null for empty input; in that case neither panel's visibility
                    // changes, and only the spinner is stopped below.
                    if (monthAwards != null) {
                        List<MonthAwards.DataBean> list = monthAwards.getData();
                        // A non-empty list shows the list and replaces the adapter contents. An
                        // empty or missing list shows the empty panel; for example, data [] hides
                        // mFresh.
                        if (list!=null&&list.size()>0){
                            mFresh.setVisibility(View.VISIBLE);
                            no_data_lin.setVisibility(View.GONE);
                            adapter.refresh(list);
                        }else {
                            mFresh.setVisibility(View.GONE);
                            no_data_lin.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mFresh.setVisibility(View.GONE);
                    no_data_lin.setVisibility(View.VISIBLE);
                }
                // This runs on every success path, so the pull-to-refresh spinner stops even when
                // nothing was shown.
                mFresh.setRefreshing(false);
            }

            @Override
            public void onFailed() {
                Log.d(TAG, "onFailed: =====获取月奖励金失败====");
                // A failed request also hides the list, so earlier rows stay hidden until a later
                // load succeeds.
                mFresh.setVisibility(View.GONE);
                no_data_lin.setVisibility(View.VISIBLE);
                mFresh.setRefreshing(false);
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ====开始请求月奖励金数据=====");
            }
        });
    }


    @OnClick({R.id.to_awards_records, R.id.head_right_title, R.id.get_first_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_first_order:
                //获取第一单
                EventBus.getDefault().post(new UseCouponEvent());
                finish();
                break;
            case R.id.head_right_title:
                //开启规则页
                startActivity(new Intent(this, AwardsRulesActivity.class));
                break;
            case R.id.to_awards_records:
                //去查看领金的记录
                startActivity(new Intent(this, AwardsRecordsActivity.class));
                break;
        }
    }


    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The reload listener lets the adapter repeat the month request itself.
        adapter = new MyAwardsAdapter(mContext, new ArrayList<MonthAwards.DataBean>(), new ReloadListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        //不需要继续加载
        adapter.setLoadmore(false);
        recyclerView.setAdapter(adapter);
        // Pull-down refreshes only the month list; the totals from requestAwards are not fetched
        // again.
        mFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    //获取用户奖励金额统计
    private void requestAwards() {
        LoginDao.requestAwards(mContext, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ===奖励金统计===" + response);
                Gson gson = new Gson();
                try {
                    MyAwards awards = gson.fromJson(response, MyAwards.class);
                    // Each total is written only when its value is non-null, so a missing field
                    // keeps the layout's default text.
                    if (awards != null && awards.getData() != null) {
                        single_data_lin.setVisibility(View.VISIBLE);
                        if (awards.getData().getTotal_bonus() != null) {
                            total_awards.setText(awards.getData().getTotal_bonus());
                        }
                        if (awards.getData().getRemain_bonus() != null) {
                            leave_awards.setText(awards.getData().getRemain_bonus());
                        }
                        if (awards.getData().getTotal_num() != null) {
                            totle_group.setText(awards.getData().getTotal_num());
                        }
                        if (awards.getData().getFinish_num() != null) {
                            succeeded_group.setText(awards.getData().getFinish_num());
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
