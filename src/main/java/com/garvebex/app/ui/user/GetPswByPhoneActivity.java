/*
 * Lets the user request an SMS verification code for a phone number and then check that code. A
 * successful check opens ResetPasswordActivity with the returned id. The get-code button is
 * enabled only once the phone field holds at least 11 characters. After a code is sent, a
 * 60-second CountDownTimer keeps it disabled and shows the seconds left. The activity registers
 * with EventBus and closes itself when a ResultEvent with code 2 arrives. A static field exposes
 * the current instance to other screens.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.dao.user.RegDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.base.SwipeBackActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GetPswByPhoneActivity extends BasePullToRefreshActivity implements View.OnClickListener {


    @InjectView(R.id.phone_num)
    CleanableEditText edtPhone;
    @InjectView(R.id.code_num)
    CleanableEditText edtCode;
    @InjectView(R.id.getcode)
    FButton buttonCode;
    @InjectView(R.id.byemail)
    TextView byemail;
    /**
     * Runs 60,000 ms with a tick every 1,000 ms. Ticks disable the button, and onFinish re-enables
     * it.
     */
    private TimeCount timeCount = new TimeCount(60000, 1000);

    private String title = "";

    /**
     * Set in onCreate. onDestroy clears it only while it still points to this instance, so a newer
     * instance's reference is kept.
     */
    public static SwipeBackActivity swipeBackActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            title = getIntent().getStringExtra("title");
            setCktrackTitle(title);
            swipeBackActivity = this;
            // The email option is hidden only when the title passed in equals the change-password
            // label; any other title shows it.
            byemail.setVisibility("修改密码".equalsIgnoreCase(title) ? View.GONE : View.VISIBLE);
            // Paired with the unregister in onDestroy; events arrive at getResult.
            EventBus.getDefault().register(this);
            // The button starts disabled because the phone field is empty.
            setTextViewVerification(false, "获取验证码");
            edtPhone.addTextChangedListener(textWatcherPhone);
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    TextWatcher textWatcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the length is checked here; the number's format is checked later in
            // requestCode. For example, 10 characters leaves the button disabled, and 11 enables
            // it.
            boolean flag = s.toString().length() >= 11;
            setTextViewVerification(flag, "获取验证码");
            // Any edit stops a running countdown, so changing the number allows an immediate new
            // request.
            timeCount.cancel();
        }
    };


    @OnClick({R.id.getcode,R.id.next_button, R.id.byemail})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.byemail:
                IntentUtil.start_activity(this, LoginForgetActivity.class);
                break;
            case R.id.getcode:
                // Both the code request and the check send type 3.
                requestCode(RxDataTool.getEdtext(edtPhone),3);
                break;
            case R.id.next_button:

                requestVerificationCode(RxDataTool.getEdtext(edtPhone), RxDataTool.getEdtext(edtCode), 3);
                break;

        }
    }

    /**
     * Checks run in order: empty, mobile format, then network. Each failure shows a toast and
     * returns before any request or dialog.
     */
    private void requestCode(final String phone,int type) {
        if(RxDataTool.isEmpty(phone)){
            Utils.showToast("输入手机号不能为空!");
            return;
        }
        if (!Utility.isMobile(phone)) {
            Utils.showToast("请输入手机号格式正确!");
            return;
        }

        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }

        // onStart shows the progress dialog. Both success and failure dismiss it.
        RegDao.requestCode(mActivity, phone, type, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                CommonJson<String> info = JSONObject.parseObject(response, new TypeReference<CommonJson<String>>() {});
                // The countdown starts only when the server reports success. On failure the button
                // keeps its current state and the server's info text is shown.
                if (info.isStatus()) {
                    // onDestroy sets timeCount to null, so a response arriving after destruction
                    // must not touch it.
                    if (timeCount != null) {
                        timeCount.start();
                    }
                    Utils.showToast(info.getData());
                } else {
                    Utils.showToast(info.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });

    }

    /*校验手机验证码*/
    private void requestVerificationCode(final String phone, String verificationCode, int type) {
        if(RxDataTool.isEmpty(phone)){
            Utils.showToast("输入手机号不能为空!");
            return;
        }


        if (!Utility.isMobile(phone)) {
            Utils.showToast("请输入手机号格式正确!");
            return;
        }

        if(RxDataTool.isEmpty(verificationCode)){
            Utils.showToast("请输入验证码");
            return;
        }

        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }

        // Note the argument order here: type comes before phone, unlike requestCode.
        RegDao.requestVerificationCode(mActivity, type, phone, verificationCode, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                CommonJson<String> info = JSONObject.parseObject(response, new TypeReference<CommonJson<String>>() {});
                if (info.isStatus()) {
                    // The server's data string is passed on to the reset screen as the "vid"
                    // extra.
                    IntentUtil.start_activity(mActivity, ResetPasswordActivity.class, new BasicNameValuePair("vid", info.getData()));

                } else {
                    Utils.showToast(info.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }
    private void setTextViewVerification(boolean flag, String str) {
        // Skips all changes while the button field is unset.
        if (buttonCode != null) {
            buttonCode.setText(str);
            buttonCode.setClickable(flag);
            if (flag) {
                buttonCode.setAlpha(1.0f);
            } else {

                // Half transparency marks the disabled state, since only clickability changes.
                buttonCode.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (swipeBackActivity == this) swipeBackActivity = null;
        if (timeCount != null) {
            // Cancelling stops ticks from updating the button after the activity is gone.
            timeCount.cancel();
            timeCount = null;
        }
    }

    @Subscribe
    public void getResult(ResultEvent event) {
        // Only code 2 closes this screen; every other code is ignored.
        if (event.getCode() == 2) {
            finish();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.getpsw_byphone;
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button with the resend label, whatever the phone field holds at that
            // moment.
            setTextViewVerification(true, "重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division drops the remainder: 59,999 ms left shows 59.
            long time = millisUntilFinished / 1000;
            setTextViewVerification(false, time + "秒后重新获取");
        }
    }
}
