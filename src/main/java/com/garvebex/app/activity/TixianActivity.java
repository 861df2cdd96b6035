/*
 * Lets a logged-in user withdraw balance to an Alipay account. On create it fetches the balance,
 * minimum amount, fee rate and any saved payee. setDataView shows either the saved payee or
 * editable name and account fields. A text watcher keeps the amount to a valid decimal form as it
 * is typed. Submit checks that a pay password exists and validates the amount and payee, then
 * opens a reused password dialog whose completed entry triggers the withdrawal request. On success
 * the activity posts an event and closes.
 */
package com.garvebex.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.CommenBean;
import com.garvebex.app.bean.TixianBean;
import com.garvebex.app.bean.TixianSucceessEvent;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.MiddleDialogView;
import com.garvebex.app.ui.view.MyPswtext;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rokudol.com.pswtext.PswText;

public class TixianActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.account_balance)
    TextView accountBalance;
    @InjectView(R.id.account_balance_explain)
    TextView accountBalanceExplain;
    @InjectView(R.id.tixian_jine)
    EditText tixianJine;
    @InjectViews({R.id.account_edit_layout, R.id.account_layout})
    List<View> layouts;
    @InjectView(R.id.alipay_username)
    EditText alipayUsername;
    @InjectView(R.id.alipay_account)
    EditText alipayAccount;

    /**
     * Built lazily on the first valid submit and reused; its inner views (moneyText, feilv,
     * shouxufei, pswText) are assigned in the same step and are null before then.
     */
    private MiddleDialogView pswDialog;
    /**
     * Null until the first fetch succeeds; showPswDialog refuses to proceed without it.
     */
    private TixianBean tixianBean;
    /**
     * True only when the server returned both a real name and an account; it picks both the
     * visible layout and the source of the payee sent in tixian.
     */
    private boolean hasAccount = false;
    TextView moneyText, feilv, shouxufei;
    MyPswtext pswText;


    private static final String TAG = "TixianActivity";
    @InjectView(R.id.tv_username)
    TextView tvUserName;
    @InjectView(R.id.tv_account)
    TextView tvAccount;

    /**
     * When the extra is absent this becomes null; setDataView's "1".equals check then falls back
     * to hiding the pending amount.
     */
    private String isShow = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCktrackTitle("提现");
        isShow = getIntent().getStringExtra("isShow");
        addTextChangeListener();
        getData();

    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("tx_channel", "alipay");
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.deals.example/v2-popularize-last_tixian_success_info", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                ViseLog.i("提现页面数据信息=====" + content);
                // A null bean, or a null data object, returns without a toast and leaves the
                // screen unpopulated; a non-1 status shows the server's message.
                CommenBean bean = Utils.parseBean(content, TixianBean.class);
                if (bean == null) {
                    return;
                }
                if (bean.getStatus() != 1) {
                    Utils.showToast(bean.getInfo());
                    return;
                }
                tixianBean = (TixianBean) bean.getData();
                if (tixianBean == null) {
                    return;
                }
                setDataView();
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====提现页面数据信息==" + errorNo + "====" + strMsg);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }

    private void setDataView() {
        accountBalance.setText("" + tixianBean.getBalance());
        String balance = "（可提现金额￥" + tixianBean.getBalance();
        // For example, with a balance of 50 and pending 20 and isShow "1", the text reads
        // "（可提现金额￥50，￥20待生效）"; otherwise the pending part is omitted.
        if("1".equals(isShow)){
            balance+="，￥"+tixianBean.getNot_balance_accounts()+"待生效";
        }
        balance+="）";
        accountBalanceExplain.setText(balance);
        hasAccount = !TextUtils.isEmpty(tixianBean.getReal_name()) && !TextUtils.isEmpty(tixianBean.getAccount());
        // The two layouts are mutually exclusive: a saved payee hides the input fields and shows
        // the read-only labels, and the reverse when none is saved.
        layouts.get(0).setVisibility(hasAccount ? View.GONE : View.VISIBLE);
        layouts.get(1).setVisibility(hasAccount ? View.VISIBLE : View.GONE);
        tvUserName.setText(hasAccount ? tixianBean.getReal_name() : "");
        tvAccount.setText(hasAccount ? tixianBean.getAccount() : "");

    }

    private void addTextChangeListener() {
        tixianJine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // 判断小数点后只能输入两位
                if (temp.contains(".") && s.length() - 1 - temp.toString().indexOf(".") > 2) {
                    s = temp.toString().subSequence(0, temp.toString().indexOf(".") + 3);
                    tixianJine.setText(s);
                    tixianJine.setSelection(s.length());
                    return;
                }
                // A lone "." becomes "0." with the cursor placed after the dot at position 2.
                if (temp.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    tixianJine.setText(s);
                    tixianJine.setSelection(2);
                    return;
                }
                // Blocks leading zeros: "05" starts with 0 and its second character is not ".", so
                // it is cut back to "0"; "0.5" passes untouched.
                if (temp.toString().startsWith("0")
                        && temp.toString().trim().length() > 1) {
                    if (!temp.toString().substring(1, 2).equals(".")) {
                        tixianJine.setText(s.subSequence(0, 1));
                        tixianJine.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    @OnClick({R.id.tixian_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tixian_submit:
                // Without a stored pay password the user is sent to set one up instead of seeing
                // the password dialog.
                if (!SharePrefUtility.getPayPsw(mActivity)) {
                    Utils.showToast("您的账户还没有设置支付密码哦，请先设置密码");
                    IntentUtil.start_activity(mActivity,PayPasswordActivity.class);
                    return;
                }
                showPswDialog();
                break;

        }

    }

    private void tixian(String psw) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("userkey", LoginUtil.getUid());
        requestParams.put("tx_channel", "alipay");
        // The amount is re-read from the field at send time, so it matches what showPswDialog
        // validated only if the field did not change while the dialog was open.
        requestParams.put("money", tixianJine.getText().toString());
        // With a saved payee, the server values are sent and the hidden input fields are ignored.
        requestParams.put("real_name", hasAccount ? tixianBean.getReal_name() : alipayUsername.getText().toString());
        requestParams.put("account", hasAccount ? tixianBean.getAccount() : alipayAccount.getText().toString());
        requestParams.put("pay_password", psw);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://api.deals.example/v2-popularize-tixian", requestParams, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                ViseLog.i("提现结果===" + content);
                CommenBean bean = null;
                try {
                    bean = new Gson().fromJson(content, CommenBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bean == null) {
                    Utils.showToast("网络错误");
                    return;
                }
                if (bean.getStatus() == 1) {
                    Utils.showToast("提现申请已提交");
                    // The success event is posted before finish so subscribers elsewhere can
                    // refresh their balance after this screen closes.
                    EventBus.getDefault().post(new TixianSucceessEvent());
                    finish();
                } else {
                    Utils.showToast(bean.getInfo());
                }

            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable t) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===提现结果==" + errorNo + "===" + strMsg);
                Utils.showToast("网络出错");

            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }

    /**
     * Checks run in order and each failure shows a toast and returns without opening the dialog.
     */
    private void showPswDialog() {

        if (tixianBean == null) {
            Utils.showToast("网络错误，请检查网络并退出后重新进入本页面");
            return;
        }
        // The balance itself must reach the minimum before the typed amount is looked at.
        if(Utils.parsDouble(tixianBean.getBalance())<tixianBean.getMin_tixian_money()){
            Utils.showToast("可提现金额不足¥"+tixianBean.getMin_tixian_money()+"，继续加油吧~");
            return;
        }

        if (TextUtils.isEmpty(tixianJine.getText().toString())) {
            Utils.showToast("请输入提现金额");
            return;
        }
        double min;
        try {
            // Input the text watcher still allows but that cannot parse as a double is rejected
            // here.
            min = Double.valueOf(tixianJine.getText().toString());
        } catch (Exception e) {
            Utils.showToast("请正确输入提现金额");
            return;
        }
        // The amount must lie between the minimum and the balance, inclusive at both ends.
        if (min < tixianBean.getMin_tixian_money()) {
            Utils.showToast("提现金额不能小于" + Utils.formatMoney(tixianBean.getMin_tixian_money()));
            return;
        }
        if (min > Utils.parsDouble(tixianBean.getBalance())) {
            Utils.showToast("提现金额不能超过余额");
            return;
        }
        // The input fields are required only when no saved payee is shown.
        if (!hasAccount) {
            if (TextUtils.isEmpty(alipayUsername.getText().toString())) {
                Utils.showToast("请输入收款人姓名");
                return;
            }
            if (TextUtils.isEmpty(alipayAccount.getText().toString())) {
                Utils.showToast("请输入支付宝账号");
                return;
            }
        }


        // The dialog and its password watcher are created once; later submits only refresh the
        // three labels below and show it again.
        if (pswDialog == null) {
            View pswView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_pay_password_input_tixian, null);
            moneyText = (TextView) pswView.findViewById(R.id.money);
            feilv = (TextView) pswView.findViewById(R.id.tixian_feilv);
            shouxufei = (TextView) pswView.findViewById(R.id.tixian_fuwufei);
            pswText = (MyPswtext) pswView.findViewById(R.id.psw_text);
            pswText.setTextWatcher(new PswText.TextWatcher() {
                @Override
                public void textChanged(String text, boolean isCompleted) {
                    // Only a fully entered password triggers a request; the input is cleared and
                    // the dialog dismissed first, so each show starts empty.
                    if (isCompleted) {
                        pswText.clearPsw();
                        if (pswDialog != null && pswDialog.isShowing())
                            pswDialog.dismiss();
                        tixian(text);
                    }

                }
            });
            pswDialog = new MiddleDialogView(mActivity, pswView) {

                @Override
                public void whileStop() {
                    pswText.clearFocus();
                    try {
                        InputMethodManager imm = (InputMethodManager) pswText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(pswText.getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterShow() {
                    super.afterShow();
                    // Posting defers opening the keyboard until the password view's message queue
                    // runs it, after the show has been handled.
                    pswText.post(new Runnable() {
                        @Override
                        public void run() {
                            pswText.showSoft();

                        }
                    });
                }

            };
        }
        // The fee rate is a fraction shown as a percentage, e.g. 0.01 gives "1.0%".
        feilv.setText((tixianBean.getTixian_service_charge()*100)+"%");
        // The fee is the validated amount times the rate, e.g. 100 × 0.01 = 1.0, passed through
        // RxDataTool.getAmountValue and then formatted for display.
        shouxufei.setText(Utils.formatMoney(RxDataTool.getAmountValue(min*tixianBean.getTixian_service_charge())));
        moneyText.setText("￥" + tixianJine.getText().toString());
        pswDialog.show();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tixian;
    }
}
