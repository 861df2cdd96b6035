/*
 * Shows a paged list of reward records and lets a logged-in user start a reward of up to 50.
 * getData sends the current page to the server and, on a good reply, hands the rows to addData;
 * the adapter's reload callback calls getData again. A tap on toAward either rewards awardJine
 * directly or opens a reusable amount dialog whose watcher holds the input to at most 50 with two
 * decimals. dashang then opens AwardDaigoujunResultActivity with the amount. The activity stays
 * registered on EventBus from initView to onDestroy, so an AwardDaigoujunCloseEvent can finish it.
 */
package com.garvebex.app.activity;

import android.content.Context;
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
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.adapter.AwardDaigoujunRecordsAdapter;
import com.garvebex.app.base.activity.BaseRecyclerViewActivity;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.AwardDaigoujunRecord;
import com.garvebex.app.bean.CommenListBean;
import com.garvebex.app.event.AwardDaigoujunCloseEvent;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.view.MiddleDialogView;
import com.garvebex.app.ui.xbase.ReloadListener;
import com.garvebex.app.utils.Utils;
import com.vise.log.ViseLog;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AwardDaigoujunReCordsActivity extends BaseRecyclerViewActivity {

    private static final String TAG = "AwardDaigoujunReCordsAc";
    @InjectView(R.id.select_jine)
    TextView selectJine;
    @InjectView(R.id.to_award)
    TextView toAward;


    /**
     * Preset amount to reward without asking; only a value above 0 skips the input dialog, and at
     * 0 the dialog opens.
     */
    private double awardJine;
    /**
     * Built on the first dialog request and reused afterward, so its views and listeners are
     * created once.
     */
    private MiddleDialogView inputDialog;

    @Override
    public void initView() {
        setCktrackTitle("打赏记录");
        // This registration pairs with the unregister in onDestroy; getEvent receives close events
        // only between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops EventBus from keeping a reference to the destroyed
        // activity and calling finish on it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_rewrard_daigoujun_records;
    }

    @Override
    protected void getAdapter() {
        // The reload callback re-requests the current page, which lets the adapter trigger a
        // refetch.
        adapter = new AwardDaigoujunRecordsAdapter(mActivity, items_list, new ReloadListener() {
            @Override
            public void reload() {
                getData();
            }
        });
    }

    @Override
    public void getData() {
        RequestParams params = new RequestParams();
        // page is kept by the base class and goes to the server as parameter p, which selects that
        // slice of records.
        params.put("p", page);
        BaseDao.baseResult(mActivity, HttpMethod.Get, "https://api.app.example/V2-DaigouReward-record", params, new RestHttpUtils.RestStringHandlers() {

            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                ViseLog.i("打赏记录===" + result);
                CommenListBean listBean = Utils.parseList(result, AwardDaigoujunRecord.class);
                // Three checks run in order before any rows are used: a reply that does not parse,
                // a status other than 1 (whose server message is shown) and a missing data list.
                // Each one stops without touching the list.
                if (listBean == null) {
                    Utils.showToast("网络出错");
                    return;
                }
                if (listBean.getStatus() != 1) {
                    Utils.showToast(listBean.getInfo());
                    return;
                }
                List list = listBean.getData();
                if (list == null) {
                    Utils.showToast("网络错误");
                    return;
                }
                addData(list);
            }

            @Override
            public void onStart() {
                // Paired with the dismiss in onSuccess, onFailed and onCancel, so the loading
                // dialog closes however the request ends.
                showCustomDialog();
            }

            @Override
            public void onFailed(int error, String msg, Throwable e) {
                dissmissCustomDialog();
                // A failure is only logged, and the list keeps the rows it already shows.
                Log.d(TAG, "onFailed: ==打赏记录===" + error);

            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ====");
                dissmissCustomDialog();
            }
        });
    }


    @OnClick({R.id.to_award})
    public void onClick(View v) {
        if (v.getId() == R.id.to_award) {
            // Without a logged-in account, the tap does nothing more here.
            boolean isLogin = LoginUtil.isAccountLogin(mActivity);
            if (!isLogin) {
                return;
            }
            if (awardJine > 0) {
                dashang(awardJine);
            } else {
                initOtherMoney();
            }
        }
    }

    @Subscribe
    public void getEvent(AwardDaigoujunCloseEvent event) {
        // Any AwardDaigoujunCloseEvent posted while registered closes this screen.
        finish();
    }

    private void initOtherMoney() {
        // The dialog is 80 percent of the display width, so 1080 pixels gives 864. The width is
        // used only when the dialog is first built.
        int window_width = getWindowManager().getDefaultDisplay().getWidth();
        try {
            if (inputDialog == null) {
                LayoutInflater factory = LayoutInflater.from(mActivity);
                View textEntryView = factory.inflate(R.layout.dialog_reward_daigoujun, null, false);
                final EditText textView = (EditText) textEntryView.findViewById(R.id.money_edit);
                TextView others_commit = (TextView) textEntryView.findViewById(R.id.other_commit);
                textView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Limits the input to two decimals. For 12.345 the dot is at index 2, and
                        // 6 - 1 - 2 = 3 > 2, so the text becomes 12.34 with the cursor at its end.
                        if ((s.toString()).contains(".")) {
                            if (s.length() - 1 - (s.toString()).indexOf(".") > 2) {
                                s = s.toString().subSequence(0,
                                        (s.toString()).indexOf(".") + 3);
                                // Each setText fires this watcher again, so every rewrite returns
                                // at once and the next pass checks the new text.
                                textView.setText(s);
                                textView.setSelection(s.length());
                                return;
                            }
                        }
                        // A lone dot becomes 0. with the cursor after it, at index 2.
                        if (s.toString().trim().substring(0).equals(".")) {
                            s = "0" + s;
                            textView.setText(s);
                            textView.setSelection(2);
                            return;
                        }

                        // A leading zero may only be followed by a dot: 05 is cut back to 0, while
                        // 0.5 passes.
                        if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1) {
                            if (!s.toString().substring(1, 2).equals(".")) {
                                textView.setText(s.subSequence(0, 1));
                                textView.setSelection(1);
                                return;
                            }
                        }
                        try {
                            String kkdText = textView.getText().toString();
                            if (TextUtils.isEmpty(kkdText)) {
                                return;
                            }
                            double value = Double.valueOf(kkdText);
                            // A value above 50, such as 72, is replaced by 50.00, and selection 5
                            // puts the cursor after its last digit.
                            if (value > 50) {
                                textView.setText("50.00");
                                textView.setSelection(5);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                others_commit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String jine = textView.getText().toString();
                        // The dialog closes before validation, so an empty or too large entry
                        // closes it and only shows a toast.
                        if (inputDialog != null && inputDialog.isShowing()) {
                            inputDialog.dismiss();
                        }
                        if (TextUtils.isEmpty(jine)) {
                            Utils.showToast("请输入打赏金额");
                            return;
                        }
                        double money = Double.valueOf(jine);
                        // The watcher already caps typed input at 50, but the value is checked
                        // again here before rewarding.
                        if (money > 50) {
                            Utils.showToast("打赏金额最大为" + Utils.formatMoney(50));
                            return;
                        }
                        //自定义金额打赏效果
                        dashang(money);
                    }
                });
                // whileStop clears the field, drops focus and hides the soft keyboard, so the
                // reused dialog opens empty.
                inputDialog = new MiddleDialogView(mActivity, textEntryView, window_width * 8 / 10) {
                    @Override
                    public void whileStop() {
                        textView.setText("");
                        textView.clearFocus();
                        try {
                            InputMethodManager imm = (InputMethodManager) textView
                                    .getContext().getSystemService(
                                            Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

            }
            inputDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //单笔打赏
    private void dashang(double money) {
        // Amounts of 0 or less stop here with a toast; for example, a typed 0. parses to 0.0.
        if (money <= 0) {
            Utils.showToast("打赏金额不能为0");
            return;
        }
        // The amount is passed as text under the key jine through String.valueOf, so 12.5 arrives
        // as 12.5 and 50 as 50.0.
        IntentUtil.start_activity(mActivity, AwardDaigoujunResultActivity.class,
                new BasicNameValuePair("jine", String.valueOf(money)));
    }
}
