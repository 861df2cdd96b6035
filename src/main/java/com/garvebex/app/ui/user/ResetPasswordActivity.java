/*
 * Lets the user set a new password for the verification identified by the vid intent extra. Submit
 * checks the two entries locally and, if the network is up, sends the password with vid through
 * RegDao.requestResetPassword. On a success status it posts ResultEvent(2) over EventBus, shows
 * the ViewSwitcher's next child, hides the keyboard and logs the account out. The go-to-login
 * button finishes the settings and GetPswByPhoneActivity screens before opening LoginActivity.
 */
package com.garvebex.app.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewSwitcher;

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
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.setting.SetFragment;
import com.garvebex.app.utils.Utils;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

/**
 * 重置密码
 */

public class ResetPasswordActivity extends BasePullToRefreshActivity {


    /**
     * Assigned by ResetPasswordActivity$$ViewInjector, which sits in the same package and can
     * therefore write these package-private fields.
     */
    @InjectView(R.id.view_switch)
    ViewSwitcher viewSwitcher;
    @InjectView(R.id.first_psw)
    EditText firstPsw;
    @InjectView(R.id.second_psw)
    EditText secondPsw;

    /**
     * Id sent with the new password; read from the vid extra and null if that extra is absent.
     */
    private String vid;


    @Override
    protected int getLayoutResource() {
        return R.layout.reset_password;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setCktrackTitle("设置新密码");
            vid = getIntent().getStringExtra("vid");
        }catch (Exception e){
            e.getMessage();

        }
    }


    @OnClick({R.id.submit, R.id.go2login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                requestResetPassword(RxDataTool.getEdtext(firstPsw), RxDataTool.getEdtext(secondPsw), vid);
                break;
            case R.id.go2login:
                // When SetFragment.fragmentActivity holds a screen, that screen and
                // GetPswByPhoneActivity.swipeBackActivity are finished and LoginActivity is
                // started for a result with center=1. Otherwise this screen simply closes.
                if (SetFragment.fragmentActivity != null) {
                    SetFragment.fragmentActivity.finish();
                    GetPswByPhoneActivity.swipeBackActivity.finish();
                    IntentUtil.start_result_activity(this, LoginActivity.class, new BasicNameValuePair("center", "1"));
                    finish();
                } else {
                    finish();
                }
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast: empty, shorter than 6
     * characters ("abc12" fails), the two entries differ, no network. Only password2 is sent,
     * which equals password once the checks pass.
     */
    private void requestResetPassword(String password, String password2, String vid) {
        if (RxDataTool.isEmpty(password)) {
            Utils.showToast("输入密码不能为空!");
            return;
        }

        if (password.length() < 6) {
            Utils.showToast("密码太短!");
            return;
        }
        if (!password.equals(password2)) {
            Utils.showToast("两次密码输入不一致!");
            return;
        }

        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(mActivity.getString(R.string.app_network));
            return;
        }

        RegDao.requestResetPassword(mActivity, password2, vid, new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onStart() {
                showCustomDialog();
            }

            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                CommonJson<String> commonJson = JSONObject.parseObject(response, new TypeReference<CommonJson<String>>() {
                });
                if (commonJson.isStatus()) {
                    // Code 2 makes RegisteByPhoneActivity close itself if it is still registered;
                    // the next child of the switcher then replaces the form.
                    EventBus.getDefault().post(new ResultEvent(2));
                    viewSwitcher.showNext();
                    RxDataTool.closeKeybord(secondPsw,mActivity);
                    LoginUtil.LogoutAccount();
                } else {
                    Utils.showToast(commonJson.getInfo());
                }
            }

            // A failed request only closes the dialog; no message is shown.
            @Override
            public void onFailed() {
                dissmissCustomDialog();
            }
        });
    }
}
