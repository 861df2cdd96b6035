/*
 * Binds a phone number to the current account through an SMS code, and also sets a login password
 * at the same step when the account has none. onCreate asks the server whether a password exists;
 * the answer sets isPassword and shows or hides the password row. The get-code button requests an
 * SMS and starts a 60-second countdown that keeps the button disabled. The bind button checks the
 * inputs and verifies the code, then either sends the password or goes straight to the success
 * view and closes one second later. The phone field's watcher enables the get-code button and
 * cancels the countdown on every edit.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.service.bean.base.CommonJson;
import com.garvebex.app.service.bean.user.Binding;
import com.garvebex.app.service.dao.user.RegDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.Utility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.utils.Utils;

import info.hoang8f.widget.FButton;

import java.util.List;

/**
 *  绑定手机号
 */
public class BingdingActivity extends BasePullToRefreshActivity implements View.OnClickListener {

    @InjectView(R.id.phone_num)
    EditText phoneNum;
    @InjectView(R.id.code_num)
    EditText codeNum;
    @InjectViews({R.id.getcode, R.id.binding_btn, R.id.cancel_btn})
    List<FButton> listButton;
    @InjectView(R.id.edt_password)
    EditText password;
    @InjectView(R.id.layout_password)
    LinearLayout ViewPassword;
    @InjectView(R.id.view_switch)
    ViewSwitcher viewSwitch;

    /**
     * True when the server reports an empty password, in which case the password row is visible
     * and required for binding; it stays false if that lookup fails.
     */
    private boolean isPassword = false; //是否需要设置密码

    @Override
    protected int getLayoutResource() {
        return R.layout.binding_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCktrackTitle("绑定手机");
        // Starts with the get-code button disabled until the watcher sees at least 11 characters.
        setTextViewVerification(false, "获取验证码");
        phoneNum.addTextChangedListener(textWatcherPhone);
        requestisPassword();
    }

    private void setTextViewVerification(boolean isClick, String text) {
        // Index 0 is the get-code button because the injector lists R.id.getcode first. Half
        // opacity marks the disabled state, and the other two buttons are never changed here.
        FButton FButton = listButton.get(0);
        if (FButton != null) {
            FButton.setText(text);
            FButton.setClickable(isClick);
            if (isClick) {
                FButton.setAlpha(1f);
            } else {
                FButton.setAlpha(0.5f);
            }
        }
    }


    /**
     * Initialized with the field, so it already exists in onCreate. onDestroy cancels it and sets
     * it to null, and the code response handler checks for null before calling start.
     */
    private TimeCount timeCount = new TimeCount(60 * 1000, 1000);//60秒倒数

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            setTextViewVerification(true, "重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates: 59500 ms left shows 59, and 900 ms shows 0, just before
            // onFinish re-enables the button as 重新发送.
            long seconds = millisUntilFinished / 1000;
            setTextViewVerification(false, seconds + "秒后重新获取");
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
            // Only the length is checked here; for example, 10 digits keeps the button disabled
            // and 11 enables it, while the format check happens in requestCode. Cancelling the
            // timer means that editing the number during a countdown stops the countdown and
            // resets the label.
            boolean isClick = s.toString().length() >= 11;
            setTextViewVerification(isClick, "获取验证码");
            timeCount.cancel();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();//清除计时
            timeCount = null;
        }
    }

    @Override
    @OnClick({R.id.getcode, R.id.binding_btn, R.id.cancel_btn})
    public void onClick(View v) {
        // Both the code request and the bind request pass type 2; the cancel button closes the
        // screen without any request.
        switch (v.getId()) {
            case R.id.getcode:
                String phoneCoder = RxDataTool.getEdtext(phoneNum);
                requestCode(2, phoneCoder);
                break;
            case R.id.binding_btn:
                String phone = RxDataTool.getEdtext(phoneNum);
                String code = RxDataTool.getEdtext(codeNum);
                // The password text is read even when its row is hidden; requestBindingPhone uses
                // it only when isPassword is true.
                String pwd = RxDataTool.getEdtext(password);
                requestBindingPhone(2, phone, code, pwd);
                break;
            case R.id.cancel_btn:
                finish();
                break;
        }
    }

    /**
     * 是否设置密码
     */
    private void requestisPassword() {
        RegDao.requestisPassword(this, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                CommonJson<Binding> json = JSONObject.parseObject(result, new TypeReference<CommonJson<Binding>>() {
                });
                // If the status is false or the data is empty, isPassword stays false and the
                // password row keeps whatever visibility the layout gives it.
                if (json.isStatus()) {
                    Binding binding = json.getData();
                    if (RxDataTool.isEmpty(binding)) return;
                    // An empty stored password means one must be set now. For example, an empty
                    // value makes isPassword true and the row VISIBLE, while a non-empty value
                    // makes it false and the row GONE.
                    isPassword = RxDataTool.isEmpty(binding.getPassword());
                    ViewPassword.setVisibility(!isPassword ? View.GONE : View.VISIBLE);
                    return;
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

    private void requestCode(int type, String phone) {
        // The checks run in the order empty, format, network. The first one that fails shows a
        // toast and returns before any request is sent.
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
        RegDao.requestCode(this, phone, type, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                CommonJson<String> json = JSONObject.parseObject(result, new TypeReference<CommonJson<String>>() {
                });
                // The countdown starts only after the server accepts the request, and the returned
                // data is shown as the message.
                if (json.isStatus()) {
                    if (timeCount != null) {
                        timeCount.start();
                    }
                    Utils.showToast(json.getData());
                } else {
                    Utils.showToast(json.getInfo());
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


    /**
     * The password parameter shadows the EditText field of the same name, so inside this method
     * and its callback it is the entered string.
     */
    private void requestBindingPhone(int type, String phone, String code, final String password) {
        if (RxDataTool.isEmpty(phone)) {
            Utils.showToast("输入手机号不能为空!");
            return;
        }
        if (!Utility.isMobile(phone)) {
            Utils.showToast("请输入手机号格式不正确!");
            return;
        }
        if (RxDataTool.isEmpty(code)) {
            Utils.showToast("输入验证码不能为空!");
            return;
        }
        // A password is demanded only when the account has none; otherwise an empty value is
        // accepted and is never sent.
        if (isPassword && RxDataTool.isEmpty(password)) {
            Utils.showToast("输入密码不能为空!");
            return;
        }
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return;
        }
        RegDao.requestVerificationCode(this, type, phone, code, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                CommonJson<String> json = JSONObject.parseObject(result, new TypeReference<CommonJson<String>>() {
                });
                // When a password is still needed, success here only verifies the code, and the
                // success view and finish wait for requestPassword. Otherwise the ViewSwitcher
                // moves to its next child and the activity closes after 1000 ms.
                if (json.isStatus()) {
                    if (isPassword) {
                        requestPassword(password);
                        return;
                    }
                    viewSwitch.showNext();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    Utils.showToast(json.getInfo());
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

    private void requestPassword(String password) {
        // Repeats the empty check because this is reached from the bind callback. On empty input
        // it closes the loading dialog and sends nothing.
        if (RxDataTool.isEmpty(password)) {
            dissmissCustomDialog();
            Utils.showToast("输入密码不能为空!");
            return;
        }
        RegDao.requestPassword(this, password, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String result) {
                dissmissCustomDialog();
                final CommonJson json = JSONObject.parseObject(result, new TypeReference<CommonJson>() {
                });
                // Same ending as a bind without a password: show the next view, then finish after
                // one second.
                if (json.isStatus()) {
                    viewSwitch.showNext();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    Utils.showToast(json.getInfo());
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

}
