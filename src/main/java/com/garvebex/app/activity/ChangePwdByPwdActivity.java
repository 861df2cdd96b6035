/*
 * Changes the password of a logged-in user who knows the current one. submitPsw checks the three
 * fields in order and stops at the first failure with a toast. It then posts the old and new
 * passwords to the endpoint ChangePwdByPhoneActivity uses, tagged validate_type password. A
 * loading dialog spans the request, and success ends the session, broadcasts ChangePswEvent and
 * opens the login screen.
 */
package com.garvebex.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.ChangePswEvent;
import com.garvebex.app.bean.ChangePswResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.main.myfragment.activity.login.LoginActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class ChangePwdByPwdActivity extends BasePullToRefreshActivity {
    private static final String TAG =  "ChangePwdByPwdActivity";
    @InjectView(R.id.old_psw)
    CleanableEditText editOldPsw;
    @InjectView(R.id.new_psw)
    CleanableEditText editNewPsw;
    @InjectView(R.id.confirm_new_psw)
    CleanableEditText confirmNewPsw;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_psw_by_pwd;
    }

    /**
     * Only the submit id is handled; any other id falls through the switch with no effect.
     */
    @OnClick({R.id.submit_psw})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.submit_psw:
                submitPsw();
                break;
        }
    }

    /**
     * The old and new passwords must each be at least 6 characters. For example, old "abcdef" with
     * new "abc" stops at the new-password length check. The confirmation is compared only with the
     * new password.
     */
    private void submitPsw() {
        String oldPsw = RxDataTool.getEdtext(editOldPsw);
        if (TextUtils.isEmpty(oldPsw)){
            Utils.showToast("请输入旧密码");
            return;
        }
        if (oldPsw.length() < 6){
            Utils.showToast("旧密码太短");
            return;
        }
        String newPsw = RxDataTool.getEdtext(editNewPsw);
        if (TextUtils.isEmpty(newPsw)){
            Utils.showToast("请输入新密码");
            return;
        }
        if (newPsw.length() < 6){
            Utils.showToast("新密码太短");
            return;
        }
        String confirmPsw = RxDataTool.getEdtext(confirmNewPsw);
        if (confirmPsw.isEmpty()){
            Utils.showToast("请确认新密码");
            return;
        }
        if (!newPsw.equals(confirmPsw)){
            Utils.showToast("两次输入密码不一致");
            return;
        }
        // Here password carries the old value and new_password the new one, whereas the phone flow
        // sends the new value under password.
        RequestParams params = new RequestParams();
        params.put("userkey",LoginUtil.getUid());
        params.put("validate_type","password");
        params.put("password",oldPsw);
        params.put("new_password",newPsw);
        params.put("confirm_password",confirmPsw);
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.deals.example/V2-user-modify_password", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String response) {
                dissmissCustomDialog();
                Log.d(TAG, "onSuccess: ====" + response);

                ChangePswResult result = null;
                try {
                    result = new Gson().fromJson(response, ChangePswResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A parse exception and a null parse result both lead to the generic error toast.
                if (result == null){
                    Utils.showToast("网络错误");
                    return;
                }
                // Status 1 is the only success code. Logging out before LoginActivity opens means
                // the user must sign in again with the new password. Other statuses show the
                // server's info text.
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

            // The dialog opened here is closed in onSuccess, onFailed and onCancel.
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
}
