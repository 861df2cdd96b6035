/*
 * Shows a user's rebate summary. onCreate sets the title and calls getData, which posts the
 * logged-in user's key. When the reply has status 1, getData stores the detail and its today and
 * yesterday parts, and setDataView writes the monthly totals and selects today. Clicks on the
 * today and yesterday layouts call setDayData to switch the highlighted day and its figures, and
 * the order-detail click opens FanliOrderListActivity. A loading dialog is shown in onStart and
 * dismissed on success, failure or cancel.
 */
package com.garvebex.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectViews;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.FanliDetail;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.List;

/**
 * 返利明细
 */
public class FanliDetailActivity extends BasePullToRefreshActivity {


    private static final String TAG = "FanliDetailActivity";
    @InjectViews({R.id.this_month_hope, R.id.this_month_true, R.id.total_fanli, R.id.last_month_true})
    List<TextView> monthDatas;
    @InjectViews({R.id.today, R.id.today_line, R.id.yesterday, R.id.yesterday_line, R.id.order_hope, R.id.order_num})
    List<TextView> dayDatas;
    /**
     * Null until a successful response arrives; it is set together with todayBean and
     * yesterdayBean in onSuccess.
     */
    private FanliDetail detail;
    private FanliDetail.TodayBean todayBean;
    private FanliDetail.YesterdayBean yesterdayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("返利明细");
        getData();
    }


    @OnClick({R.id.order_detail, R.id.today_layout, R.id.yesterday_layout})
    public void onClck(View view) {
        // A tap before the data arrives still recolours the labels, but the figures stay unchanged
        // because both beans are still null.
        switch (view.getId()) {
            case R.id.today_layout:
                setDayData(1);
                break;
            case R.id.yesterday_layout:
                setDayData(2);
                break;
            case R.id.order_detail:
                IntentUtil.start_activity(mActivity, FanliOrderListActivity.class);
                break;
        }
    }


    /**
     * 设置今日或昨日数据
     *
     * @param type
     */
    private void setDayData(int type) {
        // Type 1 highlights today (label 0, underline 1) and type 2 highlights yesterday (label 2,
        // underline 3). The chosen pair takes #FA682D, and the other pair is reset to #666666 text
        // and a white underline. Indexes 4 and 5 then show that day's commission with a ￥ prefix
        // and its paid order count. Any other type does nothing.
        switch (type) {
            case 1://今日
                dayDatas.get(0).setTextColor(Color.parseColor("#FA682D"));
                dayDatas.get(1).setBackgroundColor(Color.parseColor("#FA682D"));
                dayDatas.get(2).setTextColor(Color.parseColor("#666666"));
                dayDatas.get(3).setBackgroundColor(Color.parseColor("#ffffff"));
                if (todayBean != null) {
                    dayDatas.get(4).setText("￥" + todayBean.getEstimate_commission());
                    dayDatas.get(5).setText(todayBean.getPay_order_number());
                }
                break;
            case 2://昨天
                dayDatas.get(2).setTextColor(Color.parseColor("#FA682D"));
                dayDatas.get(3).setBackgroundColor(Color.parseColor("#FA682D"));
                dayDatas.get(0).setTextColor(Color.parseColor("#666666"));
                dayDatas.get(1).setBackgroundColor(Color.parseColor("#ffffff"));
                if (yesterdayBean != null) {
                    dayDatas.get(4).setText("￥" + yesterdayBean.getEstimate_commission());
                    dayDatas.get(5).setText(yesterdayBean.getPay_order_number());
                }
                break;
        }
    }

    private void getData() {
        RequestParams p = new RequestParams();
        p.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.deals-app.example/v2-popularize-commission_detailed", p, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                ViseLog.i(result);
                // A null parse result ends the handler silently, after the dialog has already been
                // dismissed.
                CommenBean commenBean = Utils.parseBean(result, FanliDetail.class);
                if (commenBean == null) {
                    return;
                }
                // Any status other than 1 only shows the server's info text, and the view keeps
                // what it showed before.
                if (commenBean.getStatus() == 1) {

                    detail = (FanliDetail) commenBean.getData();
                    if (detail == null) {
                        return;
                    }
                    todayBean = detail.getToday();
                    yesterdayBean = detail.getYesterday();
                    setDataView();

                } else {
                    Utils.showToast(commenBean.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                // Failure logs the code and message and shows a generic toast; no retry is made
                // and the screen keeps its earlier values.
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ==返利明细=="+code+"===="+msg);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
    }

    /**
     * 设置界面数据
     */
    private void setDataView() {
        // Requires detail to be non-null, which onSuccess checks before calling. Each amount gets
        // a ￥ prefix, so an estimate of 12.5 shows as ￥12.5.
        monthDatas.get(0).setText("￥"+detail.getThis_month_estimate_commission());
        monthDatas.get(1).setText("￥"+detail.getThis_month_effective_commission());
        monthDatas.get(2).setText("￥"+detail.getTotal_commission());
        monthDatas.get(3).setText("￥"+detail.getLast_month_effective_commission());

        // Each time new data is written, the day panel resets to today.
        setDayData(1);

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fanli_detail;
    }
}
