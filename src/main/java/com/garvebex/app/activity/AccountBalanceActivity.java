/*
 * Shows the user's account balance. onCreate registers on the default EventBus, labels right_txt,
 * then calls geData, which posts the user key through BaseDao and fills the views from the parsed
 * BalanceBean. The loaded bean is kept because onClick needs its promotion flag to open
 * TixianActivity, and each TixianSucceessEvent calls geData again to refresh. A dialog is shown in
 * onStart and dismissed on success, failure and cancel.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.BalanceBean;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.TixianSucceessEvent;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountBalanceActivity extends BasePullToRefreshActivity {
    private static final String TAG = "AccountBalanceActivity";
    @InjectView(R.id.balance_num)
    TextView balanceNum;
    @InjectView(R.id.balance_explain)
    TextView balanceExplain;
    @InjectView(R.id.right_txt)
    TextView tixianExplain;
    @InjectView(R.id.fanli_detail)
    TextView fanli_detail;
    /**
     * Null until a response arrives with status 1 and data. A later failed or rejected request
     * keeps the last loaded value, and onClick refuses the tixian action while this is null.
     */
    private BalanceBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setCktrackTitle("账户余额");
        tixianExplain.setText("提现说明");
        tixianExplain.setVisibility(View.VISIBLE);
        geData();
    }

    private void geData() {
        RequestParams requestParams = new RequestParams();
        // The request carries only the user key from LoginUtil.
        requestParams.put("userkey", LoginUtil.getUid());

        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.deals.example/v2-popularize-account_balance", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String result) {

                // The dialog is dismissed before any parsing, so every early return below still
                // closes it.
                dissmissCustomDialog();
                ViseLog.i(result);
                CommenBean result1 = Utils.parseBean(result, BalanceBean.class);
                // A null parse result ends the handler silently, with no toast.
                if (result1 == null) {
                    return;
                }
                // Any status other than 1 counts as an error, and its info text is shown.
                if (result1.getStatus() != 1) {
                    Utils.showToast(result1.getInfo());
                    return;
                }
                bean = (BalanceBean) result1.getData();
                if (bean == null) {
                    return;
                }
                // The string amounts are converted to doubles only when non-empty; an empty string
                // leaves the bean's numeric value as it was.
                if (!TextUtils.isEmpty(bean.getBalance()))
                    bean.setBalanceValue(Utils.parsDouble(bean.getBalance()));
                if (!TextUtils.isEmpty(bean.getNot_balance_accounts()))
                    bean.setNotBalanceAccountValue(Utils.parsDouble(bean.getNot_balance_accounts()));
                setDataView(bean);

            }


            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int statusCode, String errorResponse, Throwable e) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===获取账户余额信息失败==" + statusCode + "===" + errorResponse);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }

    /**
     * Called only from onSuccess, with a non-null bean.
     */
    private void setDataView(BalanceBean bean) {
        fanli_detail.setVisibility(bean.isShow_promotion()?View.VISIBLE:View.GONE);
        // Appending "" turns the double into text in Java's default form, so 10 shows as 10.0.
        balanceNum.setText(bean.getBalanceValue() + "");
        // For example, balance 12.5 and pending 3.0 with promotion shown give
        // （可提现金额￥12.5，￥3.0待生效）. Without promotion the pending part is left out.
        String explain_str = "（可提现金额￥" + bean.getBalanceValue();
        if (bean.isShow_promotion()) {
            explain_str = explain_str + "，￥" + bean.getNotBalanceAccountValue() + "待生效";
        }
        explain_str = explain_str + "）";
        balanceExplain.setText(explain_str);
    }

    /**
     * With the default thread mode this runs on the posting thread, and each event starts another
     * request.
     */
    @Subscribe
    public void tixianSucceessFresh(TixianSucceessEvent event) {
        geData();
    }

    @OnClick({R.id.tixian, R.id.tixian_records, R.id.right_txt,R.id.fanli_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tixian:
                // Without a loaded bean the promotion flag is unknown, so the screen is not
                // opened.
                if (bean == null) {
                    Utils.showToast("网络错误");
                    return;
                }
                // isShow passes the promotion flag as "1" or "0".
                IntentUtil.start_activity(mActivity, TixianActivity.class,new BasicNameValuePair("isShow",bean.isShow_promotion()?"1":"0"));
                break;
            case R.id.tixian_records:
                IntentUtil.start_activity(mActivity, TixianRecordsActivity.class);
                break;
            case R.id.right_txt:
                IntentUtil.start_activity(mActivity, TixianRuleActivity.class);
                break;
            case R.id.fanli_detail:
                IntentUtil.start_activity(mActivity, FanliDetailActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops refresh events from reaching a finishing
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_balance;
    }
}
