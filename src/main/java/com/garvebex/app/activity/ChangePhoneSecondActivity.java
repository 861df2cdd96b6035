/*
 * Second step of changing the phone number: the user enters a new number, requests an SMS code,
 * then submits the number, the code and the token from step one. Typing in the phone field enables
 * the get-code button once the text reaches 11 characters and cancels any running countdown. A
 * successful code request starts a 60 second TimeCount that disables the button and shows the
 * remaining seconds. A successful submit logs the user out, posts ChangePhoneEvent on EventBus,
 * opens LoginActivity and closes this screen, and both requests dismiss their progress dialog in
 * every callback after onStart.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.bean.ChangePhoneEvent;
import com.garvebex.app.bean.NoDataResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号码第2步：发送手机验证码
 */
public class ChangePhoneSecondActivity extends BasePullToRefreshActivity {
    private static final String TAG = "ChangePhoneFrisrtActivi";
    /**
     * Created in the instance initializer below, so it is already set before onCreate, the text
     * watcher or onDestroy use it.
     */
    private TimeCount timeCount;
    /**
     * Token from step one, read from the "token" intent extra in onCreate and sent with the step 2
     * submit.
     */
    private String token;
    @InjectView(R.id.getcode)
    FButton butCode;
    @InjectView(R.id.phone_num)
    CleanableEditText editPhone;
    @InjectView(R.id.code_num)
    CleanableEditText editCode;

    @OnClick({R.id.getcode, R.id.next_button})
    public void onClick(View view) {
        // Both buttons share this handler, and the view id decides which request is made.
        switch (view.getId()) {
            case R.id.getcode:
                getCode();
                break;

            case R.id.next_button:
                nextStep();
                break;
        }
    }

    private void nextStep() {
        String phone = RxDataTool.getEdtext(editPhone);
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast("输入手机号不能为空！");
            return;
        }
        // Empty text is caught first with its own message, so Utility.isMobile only checks the
        // format of non-empty input.
        if (!Utility.isMobile(phone)) {
            Utils.showToast("请输入正确的手机号!");
            return;
        }
        String code = RxDataTool.getEdtext(editCode);
        if (RxDataTool.isEmpty(code)){
            Utils.showToast("请输入验证码");
            return;
        }
        // The network check comes after all input checks, so input errors are reported even when
        // offline.
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        RequestParams params = new RequestParams();
        // Marks this as the second call to the endpoint that step one called without a step value.
        params.put("step", 2);
        params.put("userkey", LoginUtil.getUid());
        params.put("mobile", phone);
        params.put("validate_code", code);
        params.put("token", token);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/V2-user-anew_bind_mobile_number", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String content) {
                Log.d(TAG, "onSuccess: ====" + content);
                dissmissCustomDialog();
                NoDataResult checkResult=null;
                try {
                    checkResult = new Gson().fromJson(content, NoDataResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (checkResult==null){
                    Utils.showToast("网络错误");
                }else if (checkResult.getStatus()==1){
                    Utils.showToast("修改手机号成功,请重新登录");
                        // The session is cleared first, then ChangePhoneEvent subscribers are
                        // notified, then the login screen opens and this screen finishes.
                        LoginUtil.LogoutAccount();
                        EventBus.getDefault().post(new ChangePhoneEvent());
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                }else{
                    Utils.showToast(checkResult.getInfo());
                }

            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====" + code);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("修改手机号");
        token = getIntent().getStringExtra("token");
        // From here on, every edit of the phone field resets the get-code button and cancels the
        // countdown.
        editPhone.addTextChangedListener(textWatcherPhone);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_phone_second;
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {

        /**
         * Built in the instance initializer with 60000 ms in total and 1000 ms between ticks.
         */
        public TimeCount(long millisInFuture, long countdownInterval) {
            super(millisInFuture, countdownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕后，按钮可以点击
            // Makes the button clickable again with the resend label once the 60 seconds are over.
            setTextViewVerification(true, "重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程，按钮不可以点击
            // Integer division truncates, so 59500 ms remaining shows as "59秒后重新获取".
            long l = millisUntilFinished / 1000;
            String str = l + "秒后重新获取";
            setTextViewVerification(false, str);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so that they no longer update the button once the screen is
        // destroyed.
        timeCount.cancel();
    }

    TextWatcher textWatcherPhone = new TextWatcher() {
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Length is only a threshold: 10 characters leave the button disabled and the 11th
            // enables it, while the real format check runs in getCode.
            boolean enableButton = editable.toString().length() >= 11;

            setTextViewVerification(enableButton, "获取验证码");
            // Any edit cancels a running countdown, so after changing the number the user can
            // request a new code at once.
            timeCount.cancel();

        }
    };

    /**
     * 设置验证码是否能被点击
     *
     * @param enableButton
     */
    private void setTextViewVerification(boolean enableButton, String text) {
        // Skips the update when the button field is unset, for example after the injector's reset.
        if (butCode != null) {
            butCode.setText(text);
            // The button is made unclickable rather than disabled, and the alpha of 0.5 is the
            // only visual sign of that state.
            butCode.setClickable(enableButton);
            if (enableButton) {
                butCode.setAlpha(1f);
            } else {
                butCode.setAlpha(0.5f);
            }
        }
    }

    {
        // Instance initializer that runs during construction, before onCreate, and creates a 60
        // second countdown with 1 second ticks.
        timeCount = new TimeCount(60 * 1000, 1000);
    }


    public void getCode() {
        String phone = RxDataTool.getEdtext(editPhone);
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast("输入手机号不能为空！");
            return;
        }
        if (!Utility.isMobile(phone)) {
            Utils.showToast("请输入正确的手机号!");
            return;
        }
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        RequestParams params = new RequestParams();
        // The SMS request sends only the user key and the mobile number, without the step one
        // token.
        params.put("userkey", LoginUtil.getUid());
        params.put("mobile", phone);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/V2-user-anew_bind_mobile_number_sms", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: =====" + content);
                GetCodeResul codeResul=null;
                try {
                    codeResul = new Gson().fromJson(content, GetCodeResul.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (codeResul==null){
                    Utils.showToast("网络错误");
                    return;
                }
                if (codeResul.getStatus()==1){
                    Utils.showToast("验证码已发送");
                    // The response can arrive after the activity is destroyed, and starting the
                    // timer then would run ticks after onDestroy has already cancelled it.
                    if (!isDestroyed()) {
                        timeCount.start();
                    }
                }else{
                    Utils.showToast(codeResul.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                dissmissCustomDialog();
                // A failed code request only logs and dismisses the dialog, with no toast, unlike
                // the submit in nextStep.
                Log.d(TAG, "onFailed: ===" + code);
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
                Log.d(TAG, "onCancel: =====");
            }
        });
    }

}
