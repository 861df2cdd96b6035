/*
 * Handles account-and-password login inside LoginActivity, plus links to password recovery and
 * third-party sign-in. A tap on login runs verification() and, only if every check passes,
 * requestLogin(), which posts the credentials through LoginDao. A successful response is saved
 * through LoginUtil, announced on two event buses, and ends the host activity with RESULT_OK.
 * Social buttons and the loading dialog are delegated to the host activity's authorizeUtils, so
 * initView must run before any click or callback uses the activity field.
 */
package com.garvebex.app.ui.main.myfragment.activity.login.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.garvebex.app.R;
import com.garvebex.app.base.net.NetUtils;
import com.garvebex.app.service.bean.user.LoginJson;
import com.garvebex.app.service.bean.user.UserinfoBean;
import com.garvebex.app.service.dao.user.LoginDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.component.bus.LoginSucessEvent;
import com.garvebex.app.support.component.bus.MainThreadBusProvider;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.events.ResultEvent;
import com.garvebex.app.ui.bases.BaseFragment;
import com.garvebex.app.ui.browser.BrowserWebActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.user.GetPswByPhoneActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.utils.Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import info.hoang8f.widget.FButton;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

/**
 * 账号密码登录
 */
public class AccountFragment extends BaseFragment {
    /**
     * Host activity cast in initView; it stays null until then, and onClick and every network
     * callback dereference it.
     */
    private LoginActivity activity;
    @InjectView(R.id.login_et_name)
    CleanableEditText editText_name;
    @InjectView(R.id.login_et_pwd)
    CleanableEditText editText_pwd;
    @InjectView(R.id.tv_forger_ps)
    TextView tvForgotPassword;
    @InjectView(R.id.login_btn_login)
    FButton button_Login;
    @InjectViews({R.id.login_btn_sina, R.id.login_btn_qq, R.id.login_btn_weixin, R.id.login_btn_taobao})
    List<ImageButton> buttonList;
    @Override
    protected int getLayoutId() {
        return R.layout.activtiy_logins_account;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        activity = (LoginActivity) getActivity();
    }
    /**
     * One handler for all bound views, selected by view id; ids with no matching case do nothing.
     */
    @OnClick({R.id.login_btn_login, R.id.login_btn_sina, R.id.login_btn_qq, R.id.login_btn_weixin,R.id.login_btn_taobao,R.id.tv_forger_ps})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                if (verification())
                    requestLogin();
                break;
            case R.id.tv_forger_ps:
                // Opens the phone-based password recovery screen and passes a "title" extra for it
                // to display.
                IntentUtil.start_activity(mActivity,GetPswByPhoneActivity.class,new BasicNameValuePair("title","找回密码"));
                break;
            case R.id.login_btn_sina:
                // Each social case passes a SHARE_MEDIA constant to the host's authorizeUtils; the
                // taobao case calls a separate TaoBao() method instead.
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
     * Checks run in a fixed order and stop at the first failure with its own toast: empty name,
     * empty password, password shorter than 6, then no network.
     */
    private boolean verification() {
        if (RxDataTool.isEmpty(RxDataTool.getEdtext(editText_name))) {
            Utils.showToast(getString(R.string.login_name_isempty));
            return false;
        }
        String pwd = RxDataTool.getEdtext(editText_pwd);
        if (RxDataTool.isEmpty(pwd)) {
            Utils.showToast(getString(R.string.login_pwd_isempty));
            return false;
        }
        // Example: a 5-character password such as "abc12" fails here with the too-short toast,
        // while "abc123" (6 characters) passes on to the network check.
        if (pwd.length() < 6) {
            Utils.showToast(getString(R.string.login_pwd_is_too_sort));
            return false;
        }
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            Utils.showToast(getString(R.string.app_network));
            return false;
        }
        return true;
    }
    private void requestLogin() {
        // The name and password are read again from the fields at call time rather than reusing
        // the values verification() checked.
        LoginDao.requestLogin(activity, RxDataTool.getEdtext(editText_name), RxDataTool.getEdtext(editText_pwd), new RestHttpUtils.RestHttpHandlers() {
            @Override
            public void onSuccess(String response) {
                // The loading dialog is dismissed before parsing, so it closes whatever status
                // comes back.
                activity.authorizeUtils.dissmissDialog();
                final LoginJson loginjson = JSONObject.parseObject(response, new TypeReference<LoginJson>() {});
                // Only status 1 (logged in) and status 2 (account needs activation) have their own
                // handling; any other status falls through to the toast below.
                switch (loginjson.getStatus()) {
                    case 1:
                        UserinfoBean userinfobean = loginjson.getUser();
                        // The stored display name is the username, or the nickname when the
                        // username is null or empty.
                        String showName = TextUtils.isEmpty(userinfobean.getUsername()) ? userinfobean.getNickname() : userinfobean.getUsername();
                        LoginUtil.saveAccount(userinfobean.getId(),showName, userinfobean.getPhoto(), loginjson.getData());
                        activity.requestUmengConfig();
                        activity.setResult(Activity.RESULT_OK);
                        // Success is announced on both the main-thread bus and the default
                        // EventBus, the latter as ResultEvent carrying 3, before the activity
                        // finishes.
                        MainThreadBusProvider.getInstance().post(new LoginSucessEvent());
                        EventBus.getDefault().post(new ResultEvent<>(3));
                        activity.finish();
                        break;
                    case 2:
                        // Non-cancelable dialog, so the user must choose one of its two buttons.
                        new MaterialDialog.Builder(activity).backgroundColor(Color.WHITE).contentColor(Color.GRAY)
                                .title(R.string.reg_sucess).content(R.string.reg_activite_tip).cancelable(false)
                                .positiveText(R.string.reg_activite_positve)
                                .negativeText(R.string.reg_activite_negtive)
                                .callback(new MaterialDialog.ButtonCallback() {
                                              @Override
                                              public void onPositive(MaterialDialog dialog) {
                                                  super.onPositive(dialog);
                                                  activity.finish();
                                              }

                                              @Override
                                              public void onNegative(MaterialDialog dialog) {
                                                  super.onNegative(dialog);
                                                  // The negative button opens the in-app browser with
                                                  // the response's data field as the "url" extra.
                                                  IntentUtil.start_activity(activity, BrowserWebActivity.class,
                                                          new BasicNameValuePair("url", loginjson.getData()),
                                                          new BasicNameValuePair("title", "激活邮箱"));
                                              }
                                          }
                                ).build().show();
                        break;
                }
                // Runs for every status, including 1 after finish() has already been called,
                // showing the server's info text.
                Utils.showToast(loginjson.getInfo());
            }

            @Override
            public void onStart() {
                // Shows the host's loading dialog before the request starts; onSuccess or onFailed
                // dismisses it.
                activity.authorizeUtils.showLoading("登录中...");
            }

            @Override
            public void onFailed() {
                // On failure only the dialog is closed; no message is shown.
                activity.authorizeUtils.dissmissDialog();
            }
        });
    }
}
