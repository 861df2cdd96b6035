/*
 * Runs phone-number registration: the user enters a phone number, requests a verification code,
 * fills in code, password and an optional invite code, accepts the agreement checkbox and submits.
 * A successful code request starts a sixty-second countdown that disables the code button. Typing
 * in the phone field enables the button from eleven characters up and cancels any countdown. A
 * successful registration switches the ViewSwitcher to its next child, then logs in with the same
 * phone and password. After that login it saves the account, posts events, returns RESULT_OK and
 * finishes. The injected views and timeCount are shared by the click handler, the network
 * callbacks, the timer and the watcher; onDestroy cancels the timer and drops it.
 */
package com.garvebex.app.ui.main.myfragment.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.bean.RegistEvent;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.LoginJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.service.dao.user.RegDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.component.bus.LoginSucessEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class RegisteredActivity extends BasePullToRefreshActivity {

    @InjectView(R.id.view_switch)
    ViewSwitcher viewSwitcher;

    @InjectView(R.id.eit_registere_phone)
    EditText editTextPhone;

    @InjectView(R.id.eit_registere_code)
    EditText editTextCode;

    @InjectView(R.id.but_registere_code)
    FButton buttonCode;

    @InjectView(R.id.eit_registere_password)
    EditText editTextPassword;

    @InjectView(R.id.eit_registere_invite)
    EditText editTextInvite;

    @InjectView(R.id.checkbox)
    CheckBox checkBox;

    @InjectView(R.id.tv_protocol)
    TextView textViewProtocol;

    /**
     * Counts down 60000 ms with a tick every 1000 ms; onDestroy sets it to null, so callbacks
     * check it before use.
     */
    private TimeCount timeCount=new TimeCount(60000, 1000);

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_registe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCktrackTitle("注册");

        // The code button starts unclickable at half opacity, until the phone watcher sees at
        // least eleven characters.
        setTextViewVerification(false, "获取验证码");

        setPuCode();

        editTextPhone.addTextChangedListener(textWatcherPhone);

        String pact = getString(R.string.app_register_pact);
        SpannableString string = new SpannableString(pact);
        // Colours the agreement text from index 2 to the end; the first two characters keep the
        // default colour. The span needs the string to be at least two characters long.
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_21)), 2, pact.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewProtocol.setText(string);
    }

    //设置邀请码
    private void setPuCode() {
        // Prefills the invite field from shared preferences, skipping an empty stored code.
        String code = SharePrefUtility.getPuCode(mActivity);
        if (TextUtils.isEmpty(code)) {
            return;
        }
        long time = SharePrefUtility.getPuCodeTime(mActivity);
        // 1000*60*60*24*15 is 1,296,000,000 ms, which still fits in an int. A code stored more
        // than fifteen days ago is not filled in.
        if (System.currentTimeMillis() - time > 1000 * 60 * 60 * 24 * 15) {//超过15天不再填入
            return;
        }
        editTextInvite.setText(code);
    }

    private void setTextViewVerification(boolean isClick, String time) {
        // The timer and the watcher also call this, so it does nothing if the button has not been
        // bound.
        if(buttonCode ==null)return;
        buttonCode.setText(time);
        // Unclickable buttons ignore taps; alpha 1 or 0.5 shows the state.
        buttonCode.setClickable(isClick);
        if (isClick) {
            buttonCode.setAlpha(1f);
        } else {
            buttonCode.setAlpha(.5f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timeCount!=null){
            timeCount.cancel();
            timeCount=null;
        }
    }

    @OnClick({R.id.but_registere, R.id.but_registere_code, R.id.tv_protocol})
    public void onClick(View view) {
        // One handler for three views, chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.but_registere_code:
                requestCode(RxDataTool.getEdtext(editTextPhone), 1);
                break;
            case R.id.but_registere:
                requestPhoneRegistered(RxDataTool.getEdtext(editTextPhone), RxDataTool.getEdtext(editTextCode),
                        RxDataTool.getEdtext(editTextPassword), RxDataTool.getEdtext(editTextInvite));
                break;
            case R.id.tv_protocol:
                // Opens the agreement page in the in-app browser, passing the address under the
                // key "url".
                IntentUtil.jumpToBroswerActivity(this, BrowserWebActivity.class, new BasicNameValuePair("url", getString(R.string.url_reg_deagree)));
                break;
        }
    }

    /**
     * Checks, in order, that the phone is non-empty, is a valid mobile number and that a network
     * is available. Each failure shows a toast and returns before any request is sent.
     */
    private void requestCode(String phone, int ways) {
        if (RxDataTool.isEmpty(phone)) {
            Utils.showToast("输入手机号不能为空!");
            return;
        }
        if (!Utility.isMobile(phone)) {
            Utils.showToast( "请输入手机号格式正确!");
            return;
        }
        if(!NetUtils.isNetworkAvailable(mActivity)){
            Utils.showToast(getString(R.string.app_network));
            return;
        }

        RegDao.requestCode(this, phone, ways, new RestHttpUtils.RestHttpHandlers(){

            @Override
            public void onStart() {
                // The progress dialog opens when the request starts; both onSuccess and onFailed
                // dismiss it.
                showCustomDialog();
            }

            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                // On a true status the countdown starts and the server's data string is shown;
                // otherwise its info message is shown.
                CommonJson<String> json = JSONObject.parseObject(content, new TypeReference<CommonJson<String>>() {});
                if(json.isStatus()){
                    if(timeCount!=null){
                        timeCount.start();
                    }
                    Utils.showToast(json.getData());
                }else{
                    Utils.showToast(json.getInfo());
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    /**
     * Validates phone, mobile format, code, password presence and length, the checkbox, then the
     * network, stopping at the first failure. The invite code is passed on unchecked and may be
     * empty. For example, a five-character password such as "12345" fails the length check.
     */
    private void requestPhoneRegistered(String phone, String code, String password, String edtext) {
        if (RxDataTool.isEmpty(phone)) {
            Utils.showToast("输入手机号不能为空!");
            return;
        }

        if (!Utility.isMobile(phone)) {
            Utils.showToast("请输入手机号格式不正确!");
            return;
        }

        if (RxDataTool.isEmpty(code)) {
            Utils.showToast("输入的验证码不能为空!");
            return;
        }

        if (RxDataTool.isEmpty(password)) {
            Utils.showToast("输入的密码不能为空!");
            return;
        }

        if (password.length()<6) {
            Utils.showToast("密码太短!");
            return;
        }

        if(!checkBox.isChecked()){
            Utils.showToast("还没同意注册协议");
            return;
        }

        if(!NetUtils.isNetworkAvailable(mActivity)){
            Utils.showToast(getString(R.string.app_network));
            return;
        }

        RegDao.requestPhoneRegistered(this, phone, code, password, edtext, new RestHttpUtils.RestHttpHandlers() {

            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                CommonJson<Object> commonJson= JSONObject.parseObject(content, new TypeReference<CommonJson<Object>>() {});
                if(commonJson.isStatus()){
                    // Switches to the ViewSwitcher's next child before the automatic login.
                    viewSwitcher.showNext();
                    setCktrackTitle("注册成功");
                    requestLogin();//注册成功自动登录
                }else{
                    Utils.showToast(commonJson.getInfo());

                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    private void requestLogin(){
        // The credentials are read again from the same fields that were just submitted.
        LoginDao.requestLogin(this, RxDataTool.getEdtext(editTextPhone), RxDataTool.getEdtext(editTextPassword), new RestHttpUtils.RestHttpHandlers(){
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String content) {
                dissmissCustomDialog();
                // Posted for every response that reaches onSuccess, before the status is checked.
                EventBus.getDefault().post(new ResultEvent(17));
                LoginJson loginJson = JSONObject
                        .parseObject(content, new TypeReference<LoginJson>() {
                        });
                // Only status 1 saves the account and finishes. Any other status only dismisses
                // the dialog, with no message.
                if (loginJson.getStatus() == 1) {
                    UserinfoBean user = loginJson.getUser();
                    // An empty username falls back to the nickname.
                    String userName = TextUtils.isEmpty(user.getUsername())  ?  user
                            .getNickname() : user.getUsername();
                    LoginUtil.saveAccount(user.getId(), userName, user.getPhoto(),loginJson.getData());

                    // Sets the result for the caller and posts on both event buses before closing
                    // the screen.
                    setResult(RESULT_OK);
                    MainThreadBusProvider.getInstance().post(new LoginSucessEvent());
                    EventBus.getDefault().post(new ResultEvent(11));
                    EventBus.getDefault().post(new RegistEvent());

                    finish();
                }
            }

            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example, 45300 ms left shows 45.
            String time = millisUntilFinished / 1000 + "秒后重新获取";
            setTextViewVerification(false, time);
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again with a resend label.
            setTextViewVerification(true, "重新发送");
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
        public void afterTextChanged(Editable editable) {
            // Only the length counts: ten characters disable the button and eleven or more enable
            // it. Every edit cancels a running countdown and resets the label.
            boolean verification = editable.toString().length() >= 11;
            setTextViewVerification(verification,"获取验证码");
            timeCount.cancel();
        }
    };

}
