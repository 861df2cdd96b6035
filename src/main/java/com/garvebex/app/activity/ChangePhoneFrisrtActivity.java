/*
 * First step of changing the bound phone number: it shows the number stored in shared preferences
 * and asks for the account password. onCreate fills the phone field, and the next button leads to
 * nextStep, which checks the password locally and then posts it with the user key. On status 1 the
 * response token is handed to ChangePhoneSecondActivity and this screen closes. The progress
 * dialog is shown in onStart and dismissed in each other callback.
 */
package com.garvebex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.garvebex.app.R;
import com.garvebex.app.base.net.HttpMethod;
import com.garvebex.app.bean.ChangePhoneCheckIdResult;
import com.garvebex.app.service.dao.BaseDao;
import com.garvebex.app.support.RxDataTool;
import com.garvebex.app.support.utils.RestHttpUtils;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.support.utils.component.LoginUtil;
import com.garvebex.app.support.utils.shareprefelper.SharePrefUtility;
import com.garvebex.app.ui.base.BasePullToRefreshActivity;
import com.garvebex.app.ui.view.CleanableEditText;
import com.garvebex.app.utils.Utils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 修改手机号码第一步：输入密码
 */
public class ChangePhoneFrisrtActivity extends BasePullToRefreshActivity {
    /**
     * Exactly 23 characters, the length Android allows for a log tag on older API levels.
     */
    private static final String TAG = "ChangePhoneFrisrtActivi";
    @InjectView(R.id.old_psw)
    CleanableEditText editPwd;
    @InjectView(R.id.phone_num)
    CleanableEditText editPhone;
    /**
     * Loaded from shared preferences in onCreate and used only to prefill editPhone.
     */
    private String phone;

    @OnClick(R.id.next_button)
    public void onClick(View view) {
        // Only the next button is bound to this method, so this check guards against calls with
        // any other view.
        if (view.getId() == R.id.next_button) {
            nextStep();
        }
    }

    private void nextStep() {
        String pwd = RxDataTool.getEdtext(editPwd);
        if (TextUtils.isEmpty(pwd)) {
            Utils.showToast("请输入密码");
            return;
        }
        // Counts characters: "12345" is rejected as too short, "123456" passes.
        if (pwd.length()<6){
            Utils.showToast("密码太短");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("password", pwd);
        // The first call sends only the password and the user key, with no step value; step two
        // calls the same endpoint with step 2.
        params.put("userkey", LoginUtil.getUid());
        BaseDao.baseResult(mActivity, HttpMethod.Post, "https://a.shop.example/V2-user-anew_bind_mobile_number", params, new RestHttpUtils.RestStringHandlers() {
            @Override
            public void onSuccess(String content) {
                // the response carries the change token, so it is not logged
                Log.d(TAG, "onSuccess: ===");
                dissmissCustomDialog();
                // Stays null when Gson throws on malformed JSON, and Gson also returns null for an
                // empty body, so both cases end in the network error toast below.
                ChangePhoneCheckIdResult checkResult=null;
                try {
                    checkResult = new Gson().fromJson(content, ChangePhoneCheckIdResult.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (checkResult==null){
                    Utils.showToast("网络错误");
                }else if (checkResult.getStatus()==1){
                    // The token goes out as the "token" extra, which ChangePhoneSecondActivity
                    // reads in onCreate and sends back in its step 2 request.
                    IntentUtil.start_activity(mActivity, ChangePhoneSecondActivity.class, new BasicNameValuePair("token", checkResult.getData().getToken()));
                    // Finishing here means pressing back on step two does not return to the
                    // password screen.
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
        // Must run before initView, which writes this value into editPhone.
        phone = SharePrefUtility.getPswJudgePhone(mActivity);
        initView();
    }

    private void initView() {
        editPhone.setText(phone);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_change_phone_first;
    }
}
