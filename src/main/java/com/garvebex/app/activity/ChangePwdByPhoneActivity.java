/*
 * Lets a user reset the account password by phone. A get-code tap validates the number, asks the
 * server for a verification code and, on success, locks the button behind a 60-second countdown. A
 * submit tap validates the phone, code and two matching passwords and posts them. On success the
 * user is logged out, a ChangePswEvent is broadcast and the login screen opens. The phone field's
 * watcher, the countdown and onDestroy all act on the get-code button or the shared timer, and the
 * watcher and onDestroy both cancel that timer.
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
import com.garvebex.app.bean.ChangePswEvent;
import com.garvebex.app.bean.ChangePswResult;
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

public class ChangePwdByPhoneActivity extends BasePullToRefreshActivity {
    private static final String TAG =  "ChangePwdByPhoneActivit";
    @InjectView(R.id.phone_num)
    CleanableEditText editPhone;
    @InjectView(R.id.code_num)
    CleanableEditText editCode;
    @InjectView(R.id.new_psw)
    CleanableEditText editNewPsw;
    @InjectView(R.id.confirm_new_psw)
    CleanableEditText editConfirmPsw;
    @InjectView(R.id.getcode)
    FButton butCode;
    /**
     * Counts down 60000 ms in 1000 ms steps. It is created once with the activity and reused for
     * every code request.
     */
    private TimeCount timeCount = new TimeCount(1000 * 60 , 1000);
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_psw_by_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("修改密码");
        // editPhone must already be bound by this point, since it is used right after
        // super.onCreate. The watcher runs only on edits, so the button keeps its layout state
        // until the first change.
        editPhone.addTextChangedListener(textWatcherPhone);
    }

    /**
     * Both buttons share this handler and are told apart by view id; any other id is ignored.
     */
    @OnClick({R.id.getcode,R.id.submit_psw})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.getcode:
                getCode();
                break;
            case R.id.submit_psw:
                submitPsw();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, so each tap reports only one
     * problem. For example, a valid phone and code with new password "12345" stops at the length
     * check and never reaches the confirmation. Network availability is checked last, so nothing
     * is sent while offline.
     */
    private void submitPsw() {
        String phone = RxDataTool.getEdtext(editPhone);
        if (TextUtils.isEmpty(phone)){
            Utils.showToast("输入手机号不能为空!");
            return;
        }
        if (!Utility.isMobile(phone)){
            Utils.showToast("请输入正确的手机号!");
            return;
        }
        String code = RxDataTool.getEdtext(editCode);
        if (TextUtils.isEmpty(code)){
            Utils.showToast("请输入验证码");
            return;
        }
        String newPsw = RxDataTool.getEdtext(editNewPsw);
        if (TextUtils.isEmpty(newPsw)){
            Utils.showToast("请输入新密码");
            return;
        }
        if (newPsw.length() < 6){
            Utils.showToast("密码太短");
            return;
        }
        String confirmPsw = RxDataTool.getEdtext(editConfirmPsw);
        if (TextUtils.isEmpty(confirmPsw)){
            Utils.showToast("请确认密码");
            return;
        }
        if (!newPsw.equals(confirmPsw)){
            Utils.showToast("两次输入密码不一致");
            return;
        }
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        // Sends the user key, phone, code and both password fields, tagged validate_type mobile.
        // ChangePwdByPwdActivity posts to the same endpoint with validate_type password.
        RequestParams params = new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        params.put("validate_type","mobile");
        params.put("mobile",phone);
        params.put("validate_code",code);
        params.put("password",newPsw);
        params.put("confirm_password",confirmPsw);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.deals.example/V2-user-modify_password", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ===" + response);
                dissmissCustomDialog();
                // A parse exception leaves result null, and so does Gson given an empty body; both
                // end in the same error toast.
                ChangePswResult result = null;
                try {
                    result = new Gson().fromJson(response,ChangePswResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (result == null){
                    Utils.showToast("网络错误");
                    return;
                }
                // Status 1 is the only success value. On success the session is dropped, listeners
                // of ChangePswEvent are notified, the login screen opens and this screen closes.
                // Any other status shows the server's info text.
                if (result.getStatus() == 1){
                    Utils.showToast("修改密码成功,请重新登录");
                    LoginUtil.LogoutAccount();
                    EventBus.getDefault().post(new ChangePswEvent());
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    finish();
                }else {
                    Utils.showToast(result.getInfo());
                }
            }

            // The dialog opened here is closed in onSuccess, onFailed and onCancel, so it never
            // outlasts the request.
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ====" + errorNo);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }

    /**
     * Runs the same phone checks as submitPsw, then posts only the user key and phone. The
     * countdown starts only after the server replies with status 1.
     */
    private void getCode() {
        String phone = RxDataTool.getEdtext(editPhone);
        if (RxDataTool.isEmpty(phone)){
            Utils.showToast("输入手机号不能为空!");
            return;
        }
        if (!Utility.isMobile(phone)){
            Utils.showToast("请输入正确的手机号!");
            return;
        }
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        params.put("mobile",phone);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.deals.example/V2-user-modify_password_sms", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: ====" + response);
                dissmissCustomDialog();
                GetCodeResul resul = null;
                try {
                    resul = new Gson().fromJson(response,GetCodeResul.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resul == null){
                    Utils.showToast("网络错误");
                    return;
                }
                if (resul.getStatus() == 1){
                    Utils.showToast("验证码已发送");
                    // The reply can arrive after the screen is destroyed, when onDestroy has
                    // already cancelled the timer; starting it then would tick against a dead
                    // screen.
                    if (!isDestroyed()) {
                        timeCount.start();
                    }
                }else {
                    Utils.showToast(resul.getInfo());
                }
            }

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onFailed(int errorNo, String strMsg, Throwable throwable) {
                dissmissCustomDialog();
                Log.d(TAG, "onFailed: ===" + errorNo);
                Utils.showToast("网络出错");
            }

            @Override
            public void onCancel() {
                dissmissCustomDialog();
            }
        });

    }
    /**
     * A true value for able makes the button clickable at full opacity; false makes it unclickable
     * at half opacity. The null check covers butCode having been cleared by reset.
     */
    private void setTextViewVerification(boolean able, String strMsg) {
        if (butCode != null) {
            butCode.setText(strMsg);
            butCode.setClickable(able);
            if (able) {
                butCode.setAlpha(1f);
            } else {
                butCode.setAlpha(0.5f);
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops pending ticks so the timer no longer updates the button once the screen is gone.
        timeCount.cancel();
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
            // An entry of 11 or more characters enables the button, and a 10-character entry
            // disables it. Full validation is left to isMobile at tap time.
            if (s.toString().length() >= 11) {
                setTextViewVerification(true, "获取验证码");
            } else {
                setTextViewVerification(false, "获取验证码");
            }
            // Any edit cancels a running countdown. cancel does not call onFinish, so the label
            // set just above stays, and an 11-character number can request a code again at once.
            timeCount.cancel();
        }
    };

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button with a resend label once the full 60 seconds pass without a
            // cancel.
            setTextViewVerification(true, "重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59500 ms left shows 59 seconds.
            long second = millisUntilFinished / 1000;
            setTextViewVerification(false, second + "秒后重新获取");

        }
    }
}
