/*
 * Handles phone-number login with an SMS verification code inside LoginActivity. A text watcher
 * enables the code button once the number reaches 11 characters, requestCode asks RegDao for a
 * code, and a 60-second, one-tick-per-second TimeCount disables the button while it counts down.
 * requestPhoneLogin validates the number and code, calls RegDao, and on status 1 saves the
 * account, posts login events and finishes the host activity. The timer, the watcher and both
 * request callbacks all change the button through setTextViewVerification; the watcher and
 * onDestroy cancel the countdown.
 */
package com.garvebex.app.ui.main.myfragment.activity.login.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.LoginJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.user.RegDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.component.bus.LoginSucessEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.bases.BaseFragment;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import info.hoang8f.widget.FButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 手机登录
 */
public class phoneFragment extends BaseFragment {

    /**
     * Host activity cast in initView; onClick and every request callback use it, so it must be set
     * before any of them run.
     */
    private LoginActivity activity;
    /**
     * 计时
     */
    private TimeCount timeCount = new TimeCount(60000, 1000);
    @InjectView(R.id.login_et_name)
    CleanableEditText edtPhone;
    @InjectView(R.id.login_et_pwd)
    CleanableEditText edtCode;
    @InjectView(R.id.tv_forger_ps)
    TextView tvForgotPassword;
    @InjectView(R.id.but_verification_code)
    FButton butCode;
    @InjectView(R.id.login_btn_login)
    FButton button_Login;
    @InjectViews({R.id.login_btn_sina, R.id.login_btn_qq, R.id.login_btn_weixin, R.id.login_btn_taobao})
    List<ImageButton> buttonList;

    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_logins_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The code button starts disabled and half-transparent until the watcher sees a long
        // enough number.
        activity = (LoginActivity) getActivity();
        setTextViewVerification(false, "获取验证码");
        edtPhone.addTextChangedListener(textWatcherPhone);
    }

    /**
     * Cancelling the timer stops further ticks from updating the button after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timeCount.cancel();
    }


    /**
     * One handler for all bound views, selected by view id; the forgot-password text is not in
     * this list.
     */
    @OnClick({R.id.but_verification_code, R.id.login_btn_login, R.id.login_btn_sina, R.id.login_btn_qq, R.id.login_btn_weixin, R.id.login_btn_taobao})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_verification_code:
                // The fixed type 5 is passed straight through to RegDao.requestCode.
                requestCode(RxDataTool.getEdtext(edtPhone), 5);
                break;
            case R.id.login_btn_login:
                requestPhoneLogin(RxDataTool.getEdtext(edtPhone), RxDataTool.getEdtext(edtCode));
                break;
            case R.id.login_btn_sina:
                activity.authorizeUtils.UMAuthorize(SHARE_MEDIA.SINA);
                break;
            case R.id.login_btn_qq:
                activity.authorizeUtils.UMAuthorize(SHARE_MEDIA.QQ);
                break;
            case R.id.login_btn_weixin:
                activity.authorizeUtils.UMAuthorize(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_btn_taobao:
                activity.authorizeUtils.TaoBao();
                break;
        }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    TextWatcher textWatcherPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Enables the button at 11 or more characters. Example: "1380013800" (10 characters)
            // leaves it disabled, and adding one more digit enables it. Any edit also resets the
            // label.
            setTextViewVerification(s.toString().length() >= 11, "获取验证码");
            // Cancelling after the label reset stops a running countdown's next tick from
            // overwriting the label, so editing the number mid-countdown makes the button
            // available again at once when the length allows.
            timeCount.cancel();
        }
    };

    /**
     * 设置获取验证码按钮
     */
    private void setTextViewVerification(boolean flag, String content) {
        // Calls that arrive when butCode is null change nothing.
        if (butCode != null) {
            butCode.setText(content);
            butCode.setClickable(flag);
            if (flag) {
                butCode.setAlpha(1.0f);
            } else {
                butCode.setAlpha(0.5f);
            }
        }

    }

    /**
     * 请求验证码
     */
    private void requestCode(String phone, int type) {
        // Validation stops at the first failure with its own toast: empty number, then
        // Utility.isMobile rejecting the format, then no network.
        if (RxDataTool.isEmpty(phone)) {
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
        RegDao.requestCode(activity, phone, type, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                activity.authorizeUtils.dissmissDialog();
                // The response is parsed as CommonJson with String data, which is why getData is
                // cast to String below.
                CommonJson commonJson = JSONObject.parseObject(response, new TypeReference<CommonJson<String>>() {
                });
                if (commonJson.isStatus()) {
                    // The countdown starts only while the fragment is still attached, so a reply
                    // arriving after it is removed does not start the timer.
                    if (isAdded()) {
                        timeCount.start();
                    }
                    // On success the server's data string is shown; on failure its info text.
                    Utils.showToast((String) commonJson.getData());
                } else {
                    Utils.showToast(commonJson.getInfo());
                }
            }

            @Override
            public void onStart() {
                activity.authorizeUtils.showLoading("登录中...");
            }

            @Override
            public void onFailed() {
                activity.authorizeUtils.dissmissDialog();
            }
        });
    }

    /**
     * 手机登录
     */
    private void requestPhoneLogin(String phone, String code) {
        // Same number checks as requestCode, then an empty-code check, then the network check; no
        // code length is enforced here.
        if (RxDataTool.isEmpty(phone)) {
            Utils.showToast("请输入正确的手机号!");
            return;
        }
        if (!Utility.isMobile(phone)) {
            Utils.showToast("请输入手机号格式正确!");
            return;
        }
        if (RxDataTool.isEmpty(code)) {
            Utils.showToast("请输入验证码");
            return;
        }
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        RegDao.requestPhoneLogin(activity, phone, code, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                activity.authorizeUtils.dissmissDialog();
                LoginJson loginjson = JSONObject.parseObject(response, new TypeReference<LoginJson>() {
                });
                // Any status other than 1 shows a generic failure toast; unlike the account screen
                // there is no activation case.
                if (loginjson.getStatus() == 1) {
                    UserinfoBean userinfobean = loginjson.getUser();
                    // Display name is the username, or the nickname when the username is null or
                    // empty.
                    String showName = TextUtils.isEmpty(userinfobean.getUsername()) ? userinfobean.getNickname() : userinfobean.getUsername();
                    LoginUtil.saveAccount(userinfobean.getId(), showName, userinfobean.getPhoto(), loginjson.getData());
                    activity.requestUmengConfig();
                    activity.setResult(Activity.RESULT_OK);
                    MainThreadBusProvider.getInstance().post(new LoginSucessEvent());
                    // This screen posts ResultEvent with 11 on the default EventBus, where the
                    // account screen posts 3.
                    EventBus.getDefault().post(new ResultEvent<>(11));
                    activity.finish();
                    // The toast is shown after finish() has been called on the host activity.
                    Utils.showToast("登录成功");
                } else {
                    Utils.showToast("登录失败");
                }
            }

            @Override
            public void onStart() {
                activity.authorizeUtils.showLoading("登录中...");
            }

            @Override
            public void onFailed() {
                activity.authorizeUtils.dissmissDialog();
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps from the timeCount field; each tick shows the seconds
     * left and keeps the button disabled, and the end re-enables it with a resend label.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder. Example: 45700 ms left gives 45, so the label
            // reads "45秒后重新获取".
            long downTime = millisUntilFinished / 1000;
            setTextViewVerification(false, downTime + "秒后重新获取");
        }

        @Override
        public void onFinish() {
            // Re-enables the button at full opacity even if the current number is shorter than 11
            // characters.
            setTextViewVerification(true, "重新发送");
        }
    }

}
